/*
 * Binding for a contact row layout holding a name, detail text, an image and a root constraint
 * layout, with no bound variables. The constructor maps the views into five slots and marks the
 * binding dirty, and executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class ContactRowBinding2 extends IconTextBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from these ids; slot 0 is the root layout passed below.
        sViewsWithIds.put(R.id.tvContactName, 1);
        sViewsWithIds.put(R.id.selectedRemove, 2);
        sViewsWithIds.put(R.id.tvContactDetail, 3);
        sViewsWithIds.put(R.id.viewDivider, 4);
    }

    public long mDirtyFlags = -1L;

    public ContactRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                null, sViewsWithIds));
    }

    private ContactRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: image slot 2 comes before detail slot 3 and
        // name slot 1.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.rootLayout.setTag(null);
        // Lets a lookup on the root view return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing to zero makes hasPendingBindings return false until invalidateAll sets 0x1
            // again.
            mDirtyFlags = 0;
        }
    }
}
