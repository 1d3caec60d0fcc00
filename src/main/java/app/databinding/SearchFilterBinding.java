/*
 * Base binding for a search-and-filter screen: a SearchView and two edit fields for input, a chip
 * group, a select-all check box, an apply button, and a results list with empty and count texts.
 * Every view is a final field set once by the constructor, and the class declares no variables or
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

public abstract class SearchFilterBinding
  extends ViewDataBinding
{
  public final ChipGroup chipGroup;
  public final AppCompatTextView titleText;
  public final ConstraintLayout searchLayout;
  public final AppCompatImageView searchIcon;
  public final AppCompatTextView emptyText;
  public final RecyclerView resultsList;
  public final SearchView searchView;
  public final AppCompatCheckBox selectAllCheckBox;
  public final AppCompatButton applyButton;
  public final AppCompatEditText searchInput;
  public final AppCompatEditText filterInput;
  public final AppCompatTextView countText;
  public final ConstraintLayout rootLayout;
  
  /**
   * Three AppCompatTextView, two ConstraintLayout and two AppCompatEditText parameters share
   * types, so only the caller's argument order ties searchEdit and filterEdit, or title, empty and
   * count, to the right views.
   */
  public SearchFilterBinding(Object bindingComponent, View root, ChipGroup chips, AppCompatTextView title, ConstraintLayout searchContainer, AppCompatImageView icon, AppCompatTextView empty, RecyclerView list, SearchView search, AppCompatCheckBox selectAll, AppCompatButton apply, AppCompatEditText searchEdit, AppCompatEditText filterEdit, AppCompatTextView count, ConstraintLayout layout)
  {
    super(0, root, bindingComponent);
    chipGroup = chips;
    titleText = title;
    searchLayout = searchContainer;
    searchIcon = icon;
    emptyText = empty;
    resultsList = list;
    searchView = search;
    selectAllCheckBox = selectAll;
    applyButton = apply;
    searchInput = searchEdit;
    filterInput = filterEdit;
    countText = count;
    rootLayout = layout;
  }
}
