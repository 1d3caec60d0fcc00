/*
 * Binds the mobie list screen: five views are mapped (root, toolbar include, header text, list,
 * no-record text) and passed to PairTextBinding, whose constructor takes the root first and the
 * binding component last. It binds no variables; invalidateAll marks it dirty with 2 and resets
 * the toolbar, executeBindings clears the flag and runs the toolbar's bindings, and
 * hasPendingBindings is true while either has work.
 */
package app.databinding;

import android.view.View;

public final class ActivityMobieListBinding extends PairTextBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slot 0 holds the common_toolbar include at slot 1; the 5 must equal the slot count
        // passed to mapBindings.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(
            0,
            new String[] {"common_toolbar"},
            new int[] {1},
            new int[] {com.talvatec.mia.R.layout.common_toolbar});
        viewsWithIds = new android.util.SparseIntArray();
        // The values are array slots, matching the constructor's casts.
        viewsWithIds.put(com.talvatec.mia.R.id.mobie_view_txtHeader, 2);
        viewsWithIds.put(com.talvatec.mia.R.id.recylerviewmobielist, 3);
        viewsWithIds.put(com.talvatec.mia.R.id.txtNoRecordFound, 4);
    }

    public ActivityMobieListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ActivityMobieListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (CommonToolbarBinding) bindings[1]
            , bindingComponent
            );
        setContainedBinding(this.toolbar);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
