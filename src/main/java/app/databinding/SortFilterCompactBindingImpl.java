/*
 * Concrete binding for the compact sort-and-filter bar: the constructor maps the views by id into
 * nine slots, passes four of them to the base class, clears the filter layout's tag, tags the root
 * with this binding and calls invalidateAll(). With no variables, the dirty flags only mark a
 * pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class SortFilterCompactBindingImpl extends SortFilterCompactBinding {

  /**
   * Id-to-slot map; these slot numbers decide which views the constructor passes on, with slot 0
   * being the root.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sortListView, 1);
    sViewsWithIds.put(R.id.feedbackSortTv, 2);
    sViewsWithIds.put(R.id.filterView, 3);
    sViewsWithIds.put(R.id.feedbackFilterView, 4);
    sViewsWithIds.put(R.id.filterIcon, 5);
    sViewsWithIds.put(R.id.iconIv, 6);
    sViewsWithIds.put(R.id.filterBadgeIv, 7);
    sViewsWithIds.put(R.id.feedbackFilterTv, 8);
  }

  public SortFilterCompactBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the root at 0 and the eight ids at 1 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private SortFilterCompactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // In the base's parameter order: slot 7 is badgeImage, 3 listLayout, the root at 0
    // filterLayout and 1 sortLayout.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
    this.filterLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Nothing to write, so clearing the flags makes hasPendingBindings() report no pending work.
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
      mDirtyFlags = 0x1L;
    }

    requestRebind();
  }

}
