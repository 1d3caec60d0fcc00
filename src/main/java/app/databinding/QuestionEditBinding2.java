/*
 * Abstract data-binding holder for a question screen with a toolbar, a title and an EditText; it
 * declares bindable question and enabled values whose setters a generated subclass implements, and
 * inflate() builds the binding from the ct_24 layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionEditBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageIconBinding toolbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  public QuestionModel mQuestion;

  @Bindable
  public Boolean mEnabled;

  public QuestionEditBinding2(Object _bindingComponent, View _root,
      ImageIconBinding toolbar, ConstraintLayout container, ConstraintLayout bottomLayout,
      AppCompatEditText editText, AppCompatTextView titleText) {
    super(1, _root, _bindingComponent);
    this.toolbar = toolbar;
    this.container = container;
    this.bottomLayout = bottomLayout;
    this.editText = editText;
    this.titleText = titleText;
  }

  public abstract void setQuestion(@Nullable QuestionModel question);

  public abstract void setEnabled(@Nullable Boolean enabled);

    /**
     * Inflates R.layout.ct_24 with no DataBindingComponent; the generic result of inflateInternal
     * is cast to this type, so that layout must produce a binding of this class or the call fails
     * with a ClassCastException. When attachToParent is true the new root is added to parent.
     */
    public static QuestionEditBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_24, parent,
                attachToParent, null);
    }
}
