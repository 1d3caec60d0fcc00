/*
 * Base binding for a question laid out in a FlowLayout, with an included ImageIconBinding and a
 * title. It carries a QuestionModel and a required flag as fields whose setters are abstract, so a
 * concrete subclass decides how each value reaches the views. inflate builds it from
 * R.layout.ct_6.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

public abstract class QuestionFlowBinding2
  extends ViewDataBinding
{
  public final ImageIconBinding includedBinding;
  public final ConstraintLayout rootLayout;
  public final FlowLayout flowLayout;
  public final AppCompatTextView titleText;
  public QuestionModel question;
  /**
   * A boxed Boolean, so it can also be null when it has never been set.
   */
  public Boolean requiredFlag;

  public QuestionFlowBinding2(Object bindingComponent, View root, ImageIconBinding included, ConstraintLayout layout, FlowLayout flow, AppCompatTextView title)
  {
    super(1, root, bindingComponent);
    includedBinding = included;
    rootLayout = layout;
    flowLayout = flow;
    titleText = title;
  }

  public abstract void setRequiredFlag(Boolean flag);
  public abstract void setQuestion(QuestionModel model);
  

    public static QuestionFlowBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_6, parent,
                attachToParent, null);
    }
}
