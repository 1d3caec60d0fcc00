/*
 * Declares the views of a question editing layout (included icon, two containers, an answer input
 * and a label) and two bound variables, the question and an editable flag. inflate builds the
 * concrete binding from the layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionEditBinding extends ViewDataBinding {
  public final ImageIconBinding iconLayout;

  public final ConstraintLayout container;

  public final ConstraintLayout answerLayout;

  public final AppCompatEditText answerInput;

  public final AppCompatTextView label;

  public QuestionModel mQuestion;

  /**
   * This is a boxed Boolean, so it can hold null as well as true or false.
   */
  public Boolean mEditable;

  public QuestionEditBinding(Object _bindingComponent, View _root,
      ImageIconBinding iconLayout, ConstraintLayout container, ConstraintLayout answerLayout,
      AppCompatEditText answerInput, AppCompatTextView label) {
    super(1, _root, _bindingComponent);
    this.iconLayout = iconLayout;
    this.container = container;
    this.answerLayout = answerLayout;
    this.answerInput = answerInput;
    this.label = label;
  }

  public abstract void setQuestion(QuestionModel question);

  public abstract void setEditable(Boolean editable);

    /**
     * Inflates the layout with no binding component and returns the binding created for it,
     * attaching the root to parent only when attachToParent is true.
     */
    public static QuestionEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_13, parent,
                attachToParent, null);
    }
}
