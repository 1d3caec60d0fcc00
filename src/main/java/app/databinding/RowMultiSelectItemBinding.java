/*
 * Concrete binding for a multi-select list row. It finds a label and a checkbox by ID and passes
 * them, with the constraint-layout root, to ContactItemBaseBinding. No variables are bound, so the
 * single dirty bit only records requested rebinds.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class RowMultiSelectItemBinding extends app.databinding.ContactItemBaseBinding {

    /**
     * Only slots 1 and 2 are looked up by ID; slot 0 is the root layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.row_multi_txtLabel, 1);
        sViewsWithIds.put(com.talvatec.mia.R.id.row_multi_chkbox, 2);
    }
    public long mDirtyFlags = -1L;

    public RowMultiSelectItemBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private RowMultiSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass: root (slot 0), checkbox (slot 2), label (slot 1).
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the locating tag on the root layout before the binding itself is stored on it.
        this.rootLayout.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing to bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
