/*
 * Declares a question list row with a container, an icon and a label plus the bound question, and
 * a static inflate that creates the row's binding from its layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  public QuestionModel mQuestion;

  public QuestionItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout container, AppCompatImageView icon, AppCompatTextView label) {
    super(0, _root, _bindingComponent);
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setQuestion(QuestionModel question);

    /**
     * Passes a null binding component. Parent supplies layout params and receives the inflated
     * root only when attachToParent is true.
     */
    public static QuestionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_23, parent,
                attachToParent, null);
    }
}
