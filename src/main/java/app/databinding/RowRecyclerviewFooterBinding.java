/*
 * Binds the list footer layout, finding its progress bar by id and clearing the root's tag. No
 * data is bound, so executeBindings() only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RowRecyclerviewFooterBinding extends FooterBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is found by id and slot 0 is the root, which is why mapBindings is asked for 2
        // slots.
        sViewsWithIds.put(com.talvatec.mia.R.id.dialogProgressBar, 1);
    }

    public long mDirtyFlags = -1L;

    public RowRecyclerviewFooterBinding(DataBindingComponent bindingComponent, View root) {
        // Views are mapped once and handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RowRecyclerviewFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Not passed to the base binding.
        ProgressBar dialogProgressBar = (ProgressBar) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks a pass as pending, and the constructor calls this, so hasPendingBindings() is
            // true until the first executeBindings().
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
