/*
 * Abstract data-binding holder for a toolbar, title, checkbox, button and RecyclerView in a
 * ConstraintLayout; a generated subclass passes in the found views, which are kept here in final
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckboxListBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * An included layout's own binding, not a view, so its child views are reached through it.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  public CheckboxListBinding(Object _bindingComponent, View _root, CommonToolbarBinding toolbar,
      ConstraintLayout container, AppCompatTextView titleText, AppCompatButton button,
      AppCompatCheckBox checkBox, RecyclerView recyclerView) {
    // Passes 1 where the holders with no nested binding pass 0; toolbar is this class's one nested
    // binding.
    super(1, _root, _bindingComponent);
    this.button = button;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
    this.container = container;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
