/*
 * Declares the views of a comparison row and its bound question: an included icon binding, a
 * short-name label, two editable compare values and a selection label. Concrete subclasses wire
 * these views to the question through setQuestion.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class AdvanceConstRowBinding extends ViewDataBinding {
  /**
   * This is the binding of the included icon layout, not a plain view, so it keeps its own dirty
   * state and pending bindings.
   */
  public final ImageIconBinding iconLayout;

  public final AppCompatTextView shortName;

  public final AppCompatEditText compareValue1;

  public final AppCompatEditText compareValue2;

  public final AppCompatTextView selection;

  public QuestionModel mQuestion;

  public AdvanceConstRowBinding(Object _bindingComponent, View _root,
      ImageIconBinding iconLayout, AppCompatTextView shortName, AppCompatEditText compareValue1,
      AppCompatEditText compareValue2, AppCompatTextView selection) {
    super(1, _root, _bindingComponent);
    this.iconLayout = iconLayout;
    this.shortName = shortName;
    this.compareValue1 = compareValue1;
    this.compareValue2 = compareValue2;
    this.selection = selection;
  }

  public abstract void setQuestion(QuestionModel question);
}
