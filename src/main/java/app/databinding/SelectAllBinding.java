/*
 * Binding for a select-all list screen. It passes an included common toolbar, a select-all
 * checkbox, a recycler view, a no-data text, a background layout and an apply button to
 * CheckboxListBinding. Its own flags carry no data, and its work is keeping the toolbar binding in
 * step. invalidateAll also invalidates the toolbar, executeBindings runs the toolbar's pending
 * bindings after clearing its own flags, and hasPendingBindings is true when either binding has
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectAllBinding extends CheckboxListBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    /**
     * Every bit is set at first. The constructor's invalidateAll call leaves it at 2.
     */
    public long dirtyFlags = -1L;


    static {
        // The seven slots match the size of the mapBindings array. The view in slot 0 includes
        // common_toolbar, whose binding lands in slot 1, and VIEW_IDS fills slots 2 to 6.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        VIEW_IDS = new SparseIntArray();
        String[] ss = {"common_toolbar"};
        SelectAllBinding.INCLUDES.setIncludes(0, ss, new int[] {1}, new int[] {com.talvatec.mia.R.layout.common_toolbar});
        SelectAllBinding.VIEW_IDS.put(com.talvatec.mia.R.id.selectAllCheckBox, 2);
        SelectAllBinding.VIEW_IDS.put(com.talvatec.mia.R.id.selectAllRecyclerView, 3);
        SelectAllBinding.VIEW_IDS.put(com.talvatec.mia.R.id.multiSelectNoDataFound, 4);
        SelectAllBinding.VIEW_IDS.put(com.talvatec.mia.R.id.mainbg, 5);
        SelectAllBinding.VIEW_IDS.put(com.talvatec.mia.R.id.selectAllApplyBtn, 6);
    }

    public SelectAllBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, SelectAllBinding.INCLUDES, SelectAllBinding.VIEW_IDS));
    }

    private SelectAllBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent takes slots in its own parameter order, not slot order, so each cast must
        // match the index set in the static block.
        super(bindingComponent, root, (CommonToolbarBinding)bindings[1], (ConstraintLayout)bindings[5], (AppCompatTextView)bindings[4], (AppCompatButton)bindings[6], (AppCompatCheckBox)bindings[2], (RecyclerView)bindings[3]);
        final CommonToolbarBinding commonToolbarBinding = (CommonToolbarBinding)bindings[1];
        if (commonToolbarBinding != null) {
            // Linking the toolbar back to this binding routes its rebind requests through this
            // one. The null check covers a missing toolbar binding in slot 1.
            commonToolbarBinding.mContainingBinding = this;
        }
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No flag value is read here. executeBindings only clears the flags and passes on to the toolbar.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is checked after the lock is released, so its own locking never runs inside
        // this binding's lock.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // executeBindingsOn only runs the toolbar's pending work, so invalidating it here makes
        // the first pass refresh the toolbar too.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
}
