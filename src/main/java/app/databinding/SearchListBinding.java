/*
 * Declares a searchable list screen with no bound variables: an included toolbar binding, a
 * container, a search view, a RecyclerView, a text view named emptyText, a floating action button
 * and a submit button.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SearchListBinding extends ViewDataBinding {
  /**
   * This is the binding of the included toolbar layout, not a view, so the toolbar's own views are
   * reached through it.
   */
  public final CommonToolbarBinding includedHeader;

  public final ConstraintLayout container;

  public final FloatingActionButton fab;

  public final AppCompatButton submitButton;

  public final RecyclerView list;

  public final AppCompatTextView emptyText;

  /**
   * This is the AppCompat SearchView, not android.widget.SearchView, so any listeners attached to
   * it must use the AppCompat listener types.
   */
  public final SearchView searchView;

  public SearchListBinding(Object _bindingComponent, View _root,
      CommonToolbarBinding includedHeader, ConstraintLayout container, FloatingActionButton fab,
      AppCompatButton submitButton, RecyclerView list, AppCompatTextView emptyText,
      SearchView searchView) {
    super(1, _root, _bindingComponent);
    this.includedHeader = includedHeader;
    this.container = container;
    this.fab = fab;
    this.submitButton = submitButton;
    this.list = list;
    this.emptyText = emptyText;
    this.searchView = searchView;
  }
}
