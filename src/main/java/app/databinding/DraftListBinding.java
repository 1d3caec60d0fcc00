/*
 * Binds a searchable draft-list screen. It resolves the inflated view tree into a ten-slot array,
 * hands the views and the included toolbar binding to SearchableListBinding, and keeps the
 * toolbar's rebinds in step with its own. With no variables of its own, its dirty flags record
 * only invalidation, and executeBindings only forwards to the toolbar.
 */
package app.databinding;

public final class DraftListBinding extends SearchableListBinding {

    /**
     * Ten slots match the entries mapBindings fills: 0 is the root, 1 the included toolbar, and 2
     * to 9 the views mapped by id.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        String[] includedLayouts = {"common_toolbar"};
        // Registers the toolbar layout as included under root slot 0, with its binding stored at
        // index 1.
        sIncludes.setIncludes(0, includedLayouts, new int[]{1}, new int[]{com.talvatec.mia.R.layout.common_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the array index that the private constructor casts, so changing an index
        // here means changing the matching cast there.
        sViewsWithIds.put(com.talvatec.mia.R.id.btnSelectDraft, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.searchView, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.recyclerview, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.txtNoRecordFound, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.constraintLayout, 6);
        sViewsWithIds.put(com.talvatec.mia.R.id.selectAllCheckBox, 7);
        sViewsWithIds.put(com.talvatec.mia.R.id.tvSelectedDraft, 8);
        sViewsWithIds.put(com.talvatec.mia.R.id.tvDeleteAll, 9);
    }

    public DraftListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DraftListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (CommonToolbarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Registers the toolbar as a child binding so it follows this binding's rebind scheduling.
        setContainedBinding(this.toolbar);
        // Clears the view's tag once mapBindings has resolved it.
        this.secondLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer has already run by this point, so this call leaves the flags
        // at 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; with no variables declared, there are no lower
                // bits to set.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind also refreshes the included header.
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
        // Pending work in the included toolbar counts as pending work here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before binding, so an invalidateAll that races with
            // this sets a fresh flag and causes another pass.
            mDirtyFlags = 0;
        }
        // There is nothing of its own to bind; only the toolbar's pending bindings run.
        executeBindingsOn(toolbar);
    }
    /**
     * Starts with every bit set; the invalidateAll call in the constructor replaces this with 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
