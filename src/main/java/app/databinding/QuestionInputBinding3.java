/*
 * Base binding for a text-input question: a title, an edit field and the tvEditDigit label inside
 * nested ConstraintLayouts, plus a QuestionModel whose abstract setter a concrete subclass
 * supplies. inflate builds it from R.layout.ct_19, attaches it to the parent only when asked, and
 * passes no binding component.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionInputBinding3
  extends ViewDataBinding
{
  public final ConstraintLayout rootLayout;
  public final ConstraintLayout contentLayout;
  public final AppCompatEditText inputText;
  public final AppCompatTextView titleText;
  /** Shown for an active question whose field is locked by a default numeric value. */
  public final AppCompatTextView tvEditDigit;
  
  /**
   * Stays null until setQuestion or a direct assignment sets it.
   */
  public QuestionModel question;

  public abstract void setQuestion(QuestionModel model);

  public QuestionInputBinding3(Object bindingComponent, View root, ConstraintLayout layout, ConstraintLayout content, AppCompatEditText input, AppCompatTextView title, AppCompatTextView editDigit)
  {
    // The count is 0: unlike QuestionFlowBinding2, this binding holds no included binding.
    super(0, root, bindingComponent);
    rootLayout = layout;
    contentLayout = content;
    inputText = input;
    titleText = title;
    tvEditDigit = editDigit;
  }
  

    public static QuestionInputBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_19, parent,
                attachToParent, null);
    }
}
