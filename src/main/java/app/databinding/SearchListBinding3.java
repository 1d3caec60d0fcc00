/*
 * Collects the views of a searchable list screen: a search view with search and clear icons, a
 * result label, a select-all check box, a RecyclerView, a SwipeRefreshLayout, a CoordinatorLayout,
 * and an empty-state layout with its text. Two nested bindings, toolbar and sortFilter, are held
 * as well. No model is bound, so callers update these views directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SearchListBinding3 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatTextView resultText;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SortFilterBinding sortFilter;

  @NonNull
  public final CommonToolbarBinding toolbar;

  /**
   * The parameter order differs from the field order and assignments go by name, so a subclass
   * must pass views in this parameter order, with toolbar first and sortFilter third.
   */
  public SearchListBinding3(Object _bindingComponent, View _root,
      CommonToolbarBinding toolbar, ConstraintLayout contentLayout, SortFilterBinding sortFilter,
      CoordinatorLayout coordinatorLayout, AppCompatTextView emptyText,
      AppCompatTextView resultText, AppCompatImageView searchIcon, AppCompatImageView clearIcon,
      RecyclerView recyclerView, AppCompatCheckBox selectAllCheckBox,
      ConstraintLayout emptyLayout, SearchView searchView, SwipeRefreshLayout refreshLayout) {
    // Two local field slots, the same count as the nested bindings, toolbar and sortFilter.
    super(_bindingComponent, _root, 2);
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.resultText = resultText;
    this.searchView = searchView;
    this.selectAllCheckBox = selectAllCheckBox;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sortFilter = sortFilter;
    this.toolbar = toolbar;
  }
}
