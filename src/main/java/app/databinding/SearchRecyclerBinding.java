/*
 * Abstract data-binding holder for a search screen with two RecyclerViews, a SearchView, a title,
 * a button in a bottom layout, and two nested bindings, a toolbar and a footer. A generated
 * subclass passes in the found views, which are kept in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchRecyclerBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed HeaderBinding though named footer; its views are reached through this nested binding.
   */
  @NonNull
  public final HeaderBinding footer;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final RecyclerView secondRecyclerView;

  public SearchRecyclerBinding(Object _bindingComponent, View _root,
      AppCompatButton button, CommonToolbarBinding toolbar, ConstraintLayout bottomLayout,
      ConstraintLayout layout, RecyclerView recyclerView, RecyclerView secondRecyclerView,
      SearchView searchView, HeaderBinding footer, AppCompatTextView titleText) {
    // Passes 2 where holders without nested bindings pass 0; this class has two, toolbar and
    // footer.
    super(2, _root, _bindingComponent);
    this.button = button;
    this.bottomLayout = bottomLayout;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.footer = footer;
    this.titleText = titleText;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.secondRecyclerView = secondRecyclerView;
  }
}
