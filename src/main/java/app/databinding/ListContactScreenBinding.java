/*
 * Binds the contact selection screen, which includes the shared toolbar layout and holds a
 * selected-activity row, a contact list, a no-data text and an apply button. The toolbar binding
 * is linked to this one as its container. invalidateAll, hasPendingBindings and executeBindings
 * each handle this binding's own flag and then pass on to the toolbar. No variables are bound
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class ListContactScreenBinding extends ListScreenBindingBase {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1;

  static {
    // Seven slots; common_toolbar is included into the root, slot 0, and its binding lands in slot
    // 1.
    includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    String[] includedLayoutNames = new String[]{"common_toolbar"};
    includedLayouts.setIncludes(0, includedLayoutNames, new int[]{1}, new int[]{R.layout.common_toolbar});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.selectedActivityView, 2);
    viewIdMap.put(R.id.selectedActivity, 3);
    viewIdMap.put(R.id.defaultContactSelectList, 4);
    viewIdMap.put(R.id.noDataFound, 5);
    viewIdMap.put(R.id.defaultContactApplyBtn, 6);
  }

  public ListContactScreenBinding(DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  /**
   * bindings arrives typed as Object and is cast back to Object[] for each argument. The order is
   * the base's: toolbar 1, apply button 6, root 0, list 4, no-data text 5, selected activity text
   * 3 and its container 2.
   */
  private ListContactScreenBinding(DataBindingComponent bindingComponent, View view, Object bindings) {
    super(bindingComponent, view, (CommonToolbarBinding) (((Object[]) bindings)[1]), (AppCompatButton) (((Object[]) bindings)[6]), (ConstraintLayout) (((Object[]) bindings)[0]), (RecyclerView) (((Object[]) bindings)[4]), (AppCompatTextView) (((Object[]) bindings)[5]), (TextView) (((Object[]) bindings)[3]), (ConstraintLayout) (((Object[]) bindings)[2]));
    if (toolbarLayout != null) {
      // Routes the toolbar's rebind requests through this binding, so both are bound in one pass.
      toolbarLayout.mContainingBinding = this;
    }

    emptyLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings within this pass; this binding itself has nothing to
    // apply.
    executeBindingsOn(this.toolbarLayout);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // The toolbar's pending state counts as this binding's own, since this binding's pass is what
    // runs it.
    return this.toolbarLayout.hasPendingBindings();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // After this, hasPendingBindings() reports true until executeBindings() clears the flags.
      this.dirtyFlags = 2;
    }
    this.toolbarLayout.invalidateAll();
    this.requestRebind();
  }
}
