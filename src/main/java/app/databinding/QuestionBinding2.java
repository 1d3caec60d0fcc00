/*
 * Declares the views of a question layout (a title, a FlowLayout of options, an action button and
 * two ConstraintLayouts), plus a bindable QuestionModel slot that a subclass fills through
 * setQuestion. The static inflate method creates layout ct_17 and returns it typed as this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

public abstract class QuestionBinding2 extends ViewDataBinding {
  @Bindable
  public QuestionModel mItem;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FlowLayout optionsLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  public QuestionBinding2(Object _bindingComponent, View _root,
      ConstraintLayout contentLayout, ConstraintLayout rootLayout, FlowLayout optionsLayout,
      AppCompatButton actionButton, AppCompatTextView titleText) {
    // No observed local fields, so 0.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.optionsLayout = optionsLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  public abstract void setQuestion(@Nullable QuestionModel question);

    public static QuestionBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // No binding component is passed. The result is cast to this type, so ct_17 must map to a
        // subclass of QuestionBinding2; with attachToParent true the root is added to parent.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_17, parent,
                attachToParent, null);
    }
}
