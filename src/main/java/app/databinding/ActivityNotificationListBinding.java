/*
 * Wires the notification list screen's views and two included layouts, a toolbar and a bottom
 * view, into SearchListBinding3. It binds no variables of its own. The constructor links each
 * included binding to this one, and every pass, invalidation and pending check is also passed on
 * to those two child bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ActivityNotificationListBinding extends SearchListBinding3
{
  public static final IncludedLayouts includes = new IncludedLayouts(15);
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static
  {
    // Slot 0 holds the included common_toolbar, whose binding goes to slot 2, and slot 1 holds
    // row_feedback_bottom_view, bound into slot 3. The 15 given above is the total slot count and
    // matches the count passed to mapBindings.
    includes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{2}, new int[]{com.talvatec.mia.R.layout.common_toolbar});
    includes.setIncludes(1, new String[]{"row_feedback_bottom_view"}, new int[]{3}, new int[]{com.talvatec.mia.R.layout.row_feedback_bottom_view});

    viewIdMap.put(com.talvatec.mia.R.id.searchViewLayout, 4);
    viewIdMap.put(com.talvatec.mia.R.id.searchView, 5);
    viewIdMap.put(com.talvatec.mia.R.id.swipeRefreshLayout, 6);
    viewIdMap.put(com.talvatec.mia.R.id.notificationRecyclerView, 7);
    viewIdMap.put(com.talvatec.mia.R.id.mainbg, 8);
    viewIdMap.put(com.talvatec.mia.R.id.bottomView, 9);
    viewIdMap.put(com.talvatec.mia.R.id.notificationSelectionView, 10);
    viewIdMap.put(com.talvatec.mia.R.id.notificationMoreIv, 11);
    viewIdMap.put(com.talvatec.mia.R.id.notificationDeleteIv, 12);
    viewIdMap.put(com.talvatec.mia.R.id.notificationCount, 13);
    viewIdMap.put(com.talvatec.mia.R.id.notificationSelectAll, 14);
  }

  public ActivityNotificationListBinding(DataBindingComponent _bindingComponent, View root)
  {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 15, ActivityNotificationListBinding.includes, ActivityNotificationListBinding.viewIdMap));
  }

  private ActivityNotificationListBinding(DataBindingComponent _bindingComponent, View root, Object[] _views)
  {
    super(_bindingComponent, root, (CommonToolbarBinding)_views[2], (ConstraintLayout)_views[0], (SortFilterBinding)_views[3], (CoordinatorLayout)_views[1], (AppCompatTextView)_views[8], (AppCompatTextView)_views[13], (AppCompatImageView)_views[12], (AppCompatImageView)_views[11], (RecyclerView)_views[7], (AppCompatCheckBox)_views[14], (ConstraintLayout)_views[10], (SearchView)_views[5], (SwipeRefreshLayout)_views[6]);

    // Links the included toolbar binding to this one as its containing binding; sortFilter is
    // linked the same way below.
    if(this.toolbar != null)
    {
      this.toolbar.mContainingBinding = this;
    }
    this.contentLayout.setTag(null);

    if(this.sortFilter != null)
    {
      this.sortFilter.mContainingBinding = this;
    }
    this.coordinatorLayout.setTag(null);
    root.setTag(com.talvatec.mia.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    synchronized(this)
    {
      this.mDirtyFlags = 0L;
    }

    // The included bindings run inside this pass, after this binding's own flags are cleared.
    executeBindingsOn(this.toolbar);
    executeBindingsOn(this.sortFilter);
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized(this)
    {
      if(this.mDirtyFlags != 0L)
      {
        return true;
      }
    }

    // Pending work in either included binding also counts as pending for this one.
    if(this.toolbar.hasPendingBindings())
    {
      return true;
    }
    if(this.sortFilter.hasPendingBindings())
    {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll()
  {
    synchronized(this)
    {
      // executeBindings tests no single bit, so only a nonzero value matters here.
      this.mDirtyFlags = 0x4L;
    }

    // A full invalidation reaches both included bindings before the single rebind request for this
    // one.
    this.toolbar.invalidateAll();
    this.sortFilter.invalidateAll();
    this.requestRebind();
  }
}
