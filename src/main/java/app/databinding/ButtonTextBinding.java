/*
 * Abstract data-binding holder for a layout with a button, a container and two text views; a
 * generated subclass finds the views and passes them in, and the constructor stores each in a
 * final field after handing the root and binding component to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView titleText;

  public ButtonTextBinding(Object _bindingComponent, View _root,
      AppCompatButton button, AppCompatTextView subtitleText, AppCompatTextView titleText,
      ConstraintLayout layout) {
    super(0, _root, _bindingComponent);
    this.button = button;
    this.subtitleText = subtitleText;
    this.layout = layout;
    this.titleText = titleText;
  }
}
