/*
 * Declares views for a list screen with no bound variables: an included toolbar binding, a
 * container, a RecyclerView, a text view named emptyText and a button.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListActionBinding extends ViewDataBinding {
  public final AppCompatButton button;

  /**
   * This is the binding object for the included toolbar layout, not a view, so the toolbar's own
   * views are reached through it.
   */
  public final CommonToolbarBinding includedHeader;

  public final ConstraintLayout container;

  public final RecyclerView list;

  public final AppCompatTextView emptyText;

  public ListActionBinding(Object _bindingComponent, View _root,
      AppCompatButton button, CommonToolbarBinding includedHeader, ConstraintLayout container,
      RecyclerView list, AppCompatTextView emptyText) {
    super(1, _root, _bindingComponent);
    this.button = button;
    this.includedHeader = includedHeader;
    this.container = container;
    this.list = list;
    this.emptyText = emptyText;
  }
}
