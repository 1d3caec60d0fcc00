/*
 * Sets up the view binding for a layout whose root holds one text view and one RecyclerView. The
 * views are looked up once by id. Nothing is bound, so each rebind pass only resets the dirty flag
 * that invalidateAll() raises.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

/**
 * Binding of the recent contacts page (fragment_recent_contact): the ConstraintLayout root, the empty-list text
 * and the list. It binds no variables.
 */
public final class FragmentRecentContactBinding extends RecyclerListBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, and these
     * slots must match the indexes cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentRecentContactBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentRecentContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
                (AppCompatTextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2],
                bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier value, so hasPendingBindings() answers true until the next
            // executeBindings() resets it to 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables are bound here, so the pass only clears the flags.
    }
}
