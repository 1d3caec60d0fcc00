/*
 * Binding for a repeating row: a FrameLayout root that contains a LinearLayout, which is handed to
 * RowRepetativeMainBinding. It has no data to bind. Its flag only records whether a rebind was
 * requested since the last executeBindings pass, which clears it. Construction maps two slots,
 * clears the root's tag, stores the binding on the root view and calls invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class RepetitiveRowBinding extends RowRepetativeMainBinding {
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;


    static {
        VIEW_IDS = new SparseIntArray();
        // Only the inner LinearLayout is listed. It takes slot 1, while slot 0 is cast to the
        // FrameLayout root.
        RepetitiveRowBinding.VIEW_IDS.put(com.talvatec.mia.R.id.rowRepetativeMainLayout, 1);
    }

    public RepetitiveRowBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // The array has two slots, one for the root and one for the mapped LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, RepetitiveRowBinding.VIEW_IDS));
    }

    private RepetitiveRowBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (LinearLayout)bindings[1]);
        ((FrameLayout)bindings[0]).setTag((Object)null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The constructor leaves this at 1. executeBindings clears it without reading it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
