/*
 * Holds the views of a question input row (an edit field with a hint, an action area with its text
 * and an options LinearLayout), plus a nested icon binding and two bindable slots: a QuestionModel
 * and a Boolean. Subclasses implement the two setters, and the static inflate method creates
 * layout ct_3 typed as this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionInputBinding2 extends ViewDataBinding {
  @Bindable
  public QuestionModel mItem;

  /**
   * A boxed Boolean, so it can also be null.
   */
  @Bindable
  public Boolean mHasContent;

  @NonNull
  public final ImageIconBinding icon;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final ConstraintLayout inputLayout;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final AppCompatTextView actionText;

  public QuestionInputBinding2(Object _bindingComponent, View _root,
      ImageIconBinding icon, AppCompatTextView hintText, ConstraintLayout inputLayout,
      AppCompatEditText editText, ConstraintLayout actionLayout, LinearLayout optionsLayout,
      AppCompatTextView actionText) {
    // One local field slot, the same count as the single nested binding, icon.
    super(_bindingComponent, _root, 1);
    this.icon = icon;
    this.hintText = hintText;
    this.inputLayout = inputLayout;
    this.editText = editText;
    this.actionLayout = actionLayout;
    this.optionsLayout = optionsLayout;
    this.actionText = actionText;
  }

  public abstract void setSelectedFlag(@Nullable Boolean selectedFlag);

  public abstract void setQuestionModel(@Nullable QuestionModel questionModel);

    public static QuestionInputBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // The returned binding is cast to this type, so ct_3 must map to a subclass; with
        // attachToParent true the root is added to parent.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_3, parent,
                attachToParent, null);
    }
}
