/*
 * Abstract data-binding holder for a yes/no question card: a title, two radio buttons in a
 * RadioGroup and an answer EditText, inside a card layout and an outer container. The question is
 * a bindable value set through an abstract setter, and inflate() builds the binding from the ct_14
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionRadioBinding2 extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText answerEdit;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton yesRadio;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final AppCompatRadioButton noRadio;

  @Bindable
  public QuestionModel mQuestion;

  /**
   * Parameters come in a different order from the fields, so a subclass must pass views
   * positionally in this order, for example the card layout second and the title last.
   */
  public QuestionRadioBinding2(Object _bindingComponent, View _root,
      ConstraintLayout container, ConstraintLayout cardLayout, AppCompatEditText answerEdit,
      AppCompatRadioButton yesRadio, AppCompatRadioButton noRadio, RadioGroup radioGroup,
      AppCompatTextView titleText) {
    super(0, _root, _bindingComponent);
    this.container = container;
    this.answerEdit = answerEdit;
    this.radioGroup = radioGroup;
    this.yesRadio = yesRadio;
    this.titleText = titleText;
    this.cardLayout = cardLayout;
    this.noRadio = noRadio;
  }

  public abstract void setQuestion(@Nullable QuestionModel question);

    /**
     * Inflates R.layout.ct_14 with no DataBindingComponent; the generic result is cast to this
     * type, so that layout must produce a binding of this class.
     */
    public static QuestionRadioBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_14, parent,
                attachToParent, null);
    }
}
