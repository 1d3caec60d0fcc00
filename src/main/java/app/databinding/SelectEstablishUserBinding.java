/*
 * Binding for a user-picking screen with a search field. It passes an included common toolbar, a
 * search view, an activity-name text, a done button, a recycler view and a no-record text to
 * SearchListBinding2. It holds no data of its own. invalidateAll, executeBindings and
 * hasPendingBindings each act on this binding's flag first and then on the toolbar binding, so the
 * toolbar refreshes along with the screen. Example: after construction the flag is 2 and the
 * toolbar is invalidated, so hasPendingBindings is true until a pass clears both.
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

public final class SelectEstablishUserBinding extends SearchListBinding2 {
    /**
     * The nine slots match the array size passed to mapBindings. Both tables are filled in the
     * static block below, before any instance is built.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 2 before the instance
     * is returned.
     */
    public long dirtyFlags = -1L;


    static {
        String[] ss = {"common_toolbar"};
        // The view in slot 0 includes common_toolbar, and the toolbar's binding is stored in slot
        // 1.
        INCLUDES.setIncludes(0, ss, new int[] {1}, new int[] {com.talvatec.mia.R.layout.common_toolbar});
        VIEW_IDS.put(com.talvatec.mia.R.id.common_act_constraintLayout, 2);
        VIEW_IDS.put(com.talvatec.mia.R.id.container, 3);
        VIEW_IDS.put(com.talvatec.mia.R.id.searchView, 4);
        VIEW_IDS.put(com.talvatec.mia.R.id.selectEstablishuser_activityname, 5);
        VIEW_IDS.put(com.talvatec.mia.R.id.selectEstablishuser_txtnorecordfound, 6);
        VIEW_IDS.put(com.talvatec.mia.R.id.selectEstablishuser_recyclerview, 7);
        VIEW_IDS.put(com.talvatec.mia.R.id.selectEstablishuser_btnDone, 8);
    }

    public SelectEstablishUserBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, SelectEstablishUserBinding.INCLUDES, SelectEstablishUserBinding.VIEW_IDS));
    }

    private SelectEstablishUserBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The super call takes slots 1 and 4 to 8 in the parent's parameter order, which differs
        // from slot order, so each cast must match its index in VIEW_IDS.
        super(bindingComponent, root, (CommonToolbarBinding)bindings[1], (SearchView)bindings[4], (AppCompatTextView)bindings[5], (AppCompatButton)bindings[8], (RecyclerView)bindings[7], (AppCompatTextView)bindings[6]);
        final CommonToolbarBinding commonToolbarBinding = (CommonToolbarBinding)bindings[1];
        if (commonToolbarBinding != null) {
            // Linking the toolbar to this binding sends its rebind requests through this one. The
            // null check covers an empty slot 1.
            commonToolbarBinding.mContainingBinding = this;
        }
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The toolbar runs after this binding's flag is cleared, so the toolbar's pending bindings
        // still execute even though this binding applies nothing itself.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The toolbar is checked after the lock is released, so a pending toolbar alone keeps this
        // binding reporting work.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set before the toolbar is reset and requestRebind runs, so hasPendingBindings already reports pending work during
            // those calls.
            this.dirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }
}
