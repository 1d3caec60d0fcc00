/*
 * Binds a status history screen with a toolbar, a header text, a tab layout and a view pager. It
 * has no binding expressions, so its dirty flags only mark a pending pass. The constructor queues
 * one pass, and executeBindings clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class StatusHistoryBinding extends TabPagerBinding
{
  /**
   * Maps view ids to slots 1 to 4 of the five-entry views array; slot 0 is the root constraint
   * layout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts at -1, so hasPendingBindings is true even before invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  static
  {
    viewIdMap.put(com.talvatec.mia.R.id.activity_common_toolbar, 1);
    viewIdMap.put(com.talvatec.mia.R.id.statushistory_txtHeader, 2);
    viewIdMap.put(com.talvatec.mia.R.id.statusHistoryTabLayout, 3);
    viewIdMap.put(com.talvatec.mia.R.id.statusHistoryViewPager, 4);
  }

  public StatusHistoryBinding(DataBindingComponent _bindingComponent, View root)
  {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 5, null, viewIdMap));
  }

  private StatusHistoryBinding(DataBindingComponent _bindingComponent, View root, Object[] _views)
  {
    // The superclass takes the views in the order toolbar, tabs, pager, header, which is not their
    // slot order.
    super(_bindingComponent, root, (Toolbar)_views[1], (TabLayout)_views[3], (ViewPager2)_views[4], (AppCompatTextView)_views[2]);

    ((ConstraintLayout)_views[0]).setTag(null);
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
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized(this)
    {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized(this)
    {
      // Any nonzero value marks the binding pending, because executeBindings tests no bits.
      this.mDirtyFlags = 0x1L;
    }

    this.requestRebind();
  }
}
