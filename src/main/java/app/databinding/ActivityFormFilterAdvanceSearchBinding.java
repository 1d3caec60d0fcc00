/*
 * Binds the form filter's advanced-search layout: seven views are mapped, and the toolbar plus the
 * select-question text, the add and done buttons and the list are passed to
 * ButtonsRecyclerBinding, with the toolbar include linked to this binding. It binds no variables,
 * so its own dirty flag is only set and cleared: -1 when built, 2 after invalidateAll, 0 after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityFormFilterAdvanceSearchBinding extends ButtonsRecyclerBinding
{
  /**
   * Slot 0, the root, hosts the common_toolbar include at slot 1; 7 matches the count given to
   * mapBindings.
   */
  public static final IncludedLayouts includes = new IncludedLayouts(7);
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static
  {
    includes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{com.talvatec.mia.R.layout.common_toolbar});

    // Values are the array slots the constructor casts: 2 the select-question text, 3 add, 6 done,
    // 5 the list.
    viewIdMap.put(com.talvatec.mia.R.id.form_filter_txtSelectQuestion, 2);
    viewIdMap.put(com.talvatec.mia.R.id.form_filter_btnAdd, 3);
    viewIdMap.put(com.talvatec.mia.R.id.form_filter_viewLine, 4);
    viewIdMap.put(com.talvatec.mia.R.id.form_filter_recyclerview, 5);
    viewIdMap.put(com.talvatec.mia.R.id.form_filter_btnDone, 6);
  }

  public ActivityFormFilterAdvanceSearchBinding(DataBindingComponent _bindingComponent, View root)
  {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 7, ActivityFormFilterAdvanceSearchBinding.includes, ActivityFormFilterAdvanceSearchBinding.viewIdMap));
  }

  private ActivityFormFilterAdvanceSearchBinding(DataBindingComponent _bindingComponent, View root, Object[] _views)
  {
    super(_bindingComponent, root, (CommonToolbarBinding)_views[1], (AppCompatButton)_views[3], (AppCompatButton)_views[6], (RecyclerView)_views[5], (AppCompatTextView)_views[2]);

    if(this.toolbar != null)
    {
      this.toolbar.mContainingBinding = this;
    }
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

    executeBindingsOn(this.toolbar);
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

    // Even with this binding clean, pending toolbar work counts as pending.
    if(this.toolbar.hasPendingBindings())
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
      this.mDirtyFlags = 0x2L;
    }

    this.toolbar.invalidateAll();
    this.requestRebind();
  }
}
