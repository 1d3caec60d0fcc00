/*
 * Binds a layout whose root is a single image view and declares no variables. The constructor maps
 * one slot, hands that view to the superclass, tags the root and invalidates. The one flag bit
 * only tracks whether a pass is pending, and executeBindings() clears it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public final class ImageOnlyBinding extends ImageIconBinding {
    public long dirtyFlags = -1;

    public ImageOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A single slot: index 0 is the root image view itself.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ImageOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[0]);
        ((AppCompatImageView) bindings[0]).setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns the only bit. executeBindings() never tests it, so it just keeps
            // hasPendingBindings() true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables to bind; clearing the flags is all executeBindings() does.
            this.dirtyFlags = 0;
        }
    }
}
