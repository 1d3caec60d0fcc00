/*
 * Holds three buttons from one layout as final fields for callers to configure; it binds no data,
 * so its base constructor receives 0 observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  public ThreeButtonsBinding(Object _bindingComponent, View _root,
      AppCompatButton firstButton, AppCompatButton secondButton, AppCompatButton thirdButton) {
    super(_bindingComponent, _root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }
}
