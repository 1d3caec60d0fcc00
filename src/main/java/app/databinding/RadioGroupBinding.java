/*
 * Binds a dialog layout holding a RadioGroup with no data: the constructor maps two views, clears
 * the root's binding tag, registers itself on the root view and schedules a first rebind, which
 * only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class RadioGroupBinding extends EmptyBindingBase {
    public RadioGroupBinding(DataBindingComponent component,
                             View root) {
        super(component, root);
        // Slot 1 is found through the id table entry for the radio group; slot 0 is the root
        // layout found through its binding tag.
        final Object[] bindings = ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds);
        RadioGroup group = (RadioGroup) bindings[1];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_pi_rGroup, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * Assigns rather than ORs the flag; with no variables, hasPendingBindings only needs zero
     * versus nonzero.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The field starts at -1 with all bits set, until invalidateAll() at the end of the constructor lowers it
     * to 1.
     */
    public long dirtyFlags = -1;
}
