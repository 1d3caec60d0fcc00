/*
 * Binds a screen layout whose only include is the common toolbar: three slots are mapped (root,
 * toolbar, the content ConstraintLayout), and the toolbar goes to IncludeToolbarBinding. The dirty
 * flag is -1 at construction, 2 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class ActivityCommonBinding
  extends IncludeToolbarBinding
{
  /**
   * Slot 0 (the root) holds the common_toolbar include at slot 1; the 3 here must match the slot
   * count given to mapBindings.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
  public static final SparseIntArray VIEWS_WITH_IDS;
  public long mDirtyFlags = -1L;

  public ActivityCommonBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
  }

  private ActivityCommonBinding(DataBindingComponent bindingComponent, View root, Object[] os)
  {
    super(bindingComponent, root, (CommonToolbarBinding)os[1]);
    ConstraintLayout contentLayout = (ConstraintLayout)os[2];
    if (toolbarBinding != null) {
      // Linking the container makes the toolbar's rebind requests go through this binding.
      toolbarBinding.mContainingBinding = this;
    }
    ((ConstraintLayout)os[0]).setTag(null);
    // Stored under R.id.dataBinding so DataBindingUtil.getBinding can return it for the root.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
    }
    // No variables are bound here, so the only work is flushing the toolbar's pending bindings.
    executeBindingsOn(toolbarBinding);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    // Pending when this binding's flags or the toolbar's hasPendingBindings() report work.
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 2L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  static
  {
    String[] includeNames = new String[1];
	int[] includeIds = new int[1];
    includeNames[0] = "common_toolbar";
    includeIds[0] = 1;
    int[] layoutIds = new int[1];
    layoutIds[0] = R.layout.common_toolbar;
    INCLUDES.setIncludes(0, includeNames, includeIds, layoutIds);
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.common_act_constraintLayout, 2);
  }
}
