/*
 * Binding whose only view is the root ConstraintLayout, passed to RootLayoutBinding. mapBindings
 * is given one slot and no id map, so it fills only slot 0. No model is bound. invalidateAll sets
 * the flag to 1 and requests a rebind, executeBindings resets the flag to 0, and
 * hasPendingBindings reports whether that reset is still outstanding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class RootLayoutBinding2 extends RootLayoutBinding {
    public long dirtyFlags = -1L;


    public RootLayoutBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // The array is indexed inline. Slot 0 must hold a ConstraintLayout, or the cast throws
        // ClassCastException.
        super(bindingComponent, root, (ConstraintLayout)ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.rootLayout.setTag((Object)null);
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
            // Any nonzero value makes hasPendingBindings report pending work. executeBindings clears it without reading it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
