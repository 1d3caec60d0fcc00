/*
 * Abstract data-binding holder for a searchable list screen: a toolbar binding, a SearchView, a
 * RecyclerView, a title, an empty-state text and an action button, handed in by a generated
 * subclass and kept in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchListBinding2 extends ViewDataBinding {

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  public SearchListBinding2(Object _bindingComponent, View _root, CommonToolbarBinding toolbar,
      SearchView searchView, AppCompatTextView emptyText, AppCompatButton actionButton,
      RecyclerView recyclerView, AppCompatTextView titleText) {
    // Passes 1 where holders without a nested binding pass 0; toolbar is the one nested binding
    // here.
    super(1, _root, _bindingComponent);
    this.actionButton = actionButton;
    this.emptyText = emptyText;
    this.searchView = searchView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
  }
}
