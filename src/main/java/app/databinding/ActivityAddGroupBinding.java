/*
 * Binds the add-group screen's layout: mapBindings collects its nine views into one array, the
 * constructor hands them to SearchRecyclerBinding, links both included layouts (the common toolbar
 * and the dialog header) to this binding and marks everything dirty. The binding has no variables
 * of its own, so executeBindings only clears its flag and runs the included bindings, and
 * hasPendingBindings reports work from either source. The flag goes from -1 (all bits set) at
 * construction to 4 once invalidateAll runs, and back to 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityAddGroupBinding extends SearchRecyclerBinding {
    /**
     * Include 0 puts common_toolbar, inside the root (slot 0), at slot 2; include 1 puts
     * common_dialog_header, inside the second ConstraintLayout (slot 1), at slot 3. The size 9
     * must equal the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;


    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(9);
        VIEW_IDS = new SparseIntArray();
        String[] ss = {"common_toolbar"};
        ActivityAddGroupBinding.INCLUDES.setIncludes(0, ss, new int[] {2}, new int[] {com.talvatec.mia.R.layout.common_toolbar});
        ss = new String[]{"common_dialog_header"};
        ActivityAddGroupBinding.INCLUDES.setIncludes(1, ss, new int[] {3}, new int[] {com.talvatec.mia.R.layout.common_dialog_header});
        // Each value is the array slot the view with that id lands in, matching the casts in the
        // constructor: 4 is the no-record text, 8 the submit button.
        ActivityAddGroupBinding.VIEW_IDS.put(com.talvatec.mia.R.id.txtnorecordfound, 4);
        ActivityAddGroupBinding.VIEW_IDS.put(com.talvatec.mia.R.id.group_recyclerview, 5);
        ActivityAddGroupBinding.VIEW_IDS.put(com.talvatec.mia.R.id.searchView, 6);
        ActivityAddGroupBinding.VIEW_IDS.put(com.talvatec.mia.R.id.contact_recyclerview, 7);
        ActivityAddGroupBinding.VIEW_IDS.put(com.talvatec.mia.R.id.add_group_btnSubmit, 8);
    }

    public ActivityAddGroupBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, ActivityAddGroupBinding.INCLUDES, ActivityAddGroupBinding.VIEW_IDS));
    }

    private ActivityAddGroupBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton)bindings[8], (CommonToolbarBinding)bindings[2], (ConstraintLayout)bindings[0], (ConstraintLayout)bindings[1], (RecyclerView)bindings[7], (RecyclerView)bindings[5], (SearchView)bindings[6], (HeaderBinding)bindings[3], (AppCompatTextView)bindings[4]);
        final CommonToolbarBinding commonToolbarBinding = (CommonToolbarBinding)bindings[2];
        if (commonToolbarBinding != null) {
            // With the container set, a rebind the toolbar requests is passed up to this binding.
            commonToolbarBinding.mContainingBinding = this;
        }
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        ((ConstraintLayout)bindings[1]).setTag((Object)null);
        final HeaderBinding headerBinding = (HeaderBinding)bindings[3];
        if (headerBinding != null) {
            headerBinding.mContainingBinding = this;
        }
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.footer);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The constructor leaves this at 4. Both includes are reset after it, and then requestRebind runs.
            this.dirtyFlags = 4L;
        }
        this.toolbar.invalidateAll();
        this.footer.invalidateAll();
        this.requestRebind();
    }
}
