/*
 * Binds a signature screen made of a toolbar, a signature pad and a color chooser list, with no
 * variables. The constructor maps four slots, passes slots 3, 2 and 1 to the superclass in that
 * order, tags the root and invalidates. The single dirty bit only tracks a pending pass:
 * invalidateAll() sets it and requests a rebind, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;

public final class SignaturePadBinding extends SignatureBinding {
    /**
     * Maps view ids to slots 1 to 3. Slot 0 is the root and needs no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(com.talvatec.mia.R.id.signature_toolbar, 1);
        sViewsWithIds.put(com.talvatec.mia.R.id.signature_pad, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.signature_color_chooser, 3);
    }

    public SignaturePadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots, the root plus the three ids. The null means there are no included layouts.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SignaturePadBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (SignaturePad) bindings[2], (Toolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the library find this binding from its root view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit. Nothing in executeBindings() tests it, so it only makes hasPendingBindings() report dirty.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // This stays true from construction or invalidateAll() until executeBindings()
                // clears the bit.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
