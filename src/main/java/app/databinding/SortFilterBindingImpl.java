/*
 * Concrete binding for the sort-and-filter bar: the constructor maps the inflated views by id into
 * slots, hands chosen slots to the base class, tags the root with this binding and calls
 * invalidateAll(). With no bound variables, the dirty flags just record whether a rebind is
 * pending, and they are read and written under one lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

/**
 * No variables, so the only dirty bit is 0x1 from invalidateAll() and executeBindings() just clears it.
 */
public final class SortFilterBindingImpl extends SortFilterBinding {

  /**
   * Id-to-slot map for mapBindings; the constructor reads views back by these slot numbers, so
   * renumbering shifts which view each field gets.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with all bits set, but the constructor's invalidateAll() replaces it with 0x1 before
   * use.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sortListView, 1);
    sViewsWithIds.put(R.id.feedbackSortTv, 2);
    sViewsWithIds.put(R.id.feedbackSortSubTv, 3);
    sViewsWithIds.put(R.id.filterView, 4);
    sViewsWithIds.put(R.id.feedbackFilterView, 5);
    sViewsWithIds.put(R.id.filterIcon, 6);
    sViewsWithIds.put(R.id.iconIv, 7);
    sViewsWithIds.put(R.id.filterBadgeIv, 8);
    sViewsWithIds.put(R.id.feedbackFilterTv, 9);
    sViewsWithIds.put(R.id.feedbackFilterSubTv, 10);
    sViewsWithIds.put(R.id.noInternetLayout, 11);
  }

  public SortFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root at 0 and ids 1 to 11 from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private SortFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the base in its parameter order: 10 becomes titleText, 3 subtitleText, 8
    // iconImage, 4 mainLayout, the root at 0 filterLayout and 1 sortLayout, so filterLayout is the
    // root view.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.noInternetLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
    this.filterLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Marks the binding dirty, so hasPendingBindings() reports pending work until executeBindings() runs.
      mDirtyFlags = 0x1L;
    }

    requestRebind();
  }

}
