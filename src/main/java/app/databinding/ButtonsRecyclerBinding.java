/*
 * Exposes two buttons, a title, a RecyclerView and a nested toolbar binding from one screen layout
 * as final fields for the hosting code to wire up.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonsRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  public ButtonsRecyclerBinding(Object _bindingComponent, View _root,
      CommonToolbarBinding toolbar, AppCompatButton firstButton, AppCompatButton secondButton,
      RecyclerView recyclerView, AppCompatTextView titleText) {
    // One local field slot is reserved, the same count as the nested bindings here (only toolbar);
    // the base class uses these slots for change listeners.
    super(_bindingComponent, _root, 1);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
