/*
 * Shows or hides rightIcon from a nullable Boolean. setSelected() stores the value and sets bit 1,
 * and invalidateAll() sets bit 2. executeBindings() takes and clears the flags under the lock and
 * applies the visibility when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class RowAttachmentImgBinding extends BaseSelectableBinding {
    /**
     * Slots 2 and 3 of the bindings array are found by id, while slot 0 is the root and slot 1
     * comes from a layout tag, giving 4 slots in all.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.talvatec.mia.R.id.row_dialog_relative, 2);
        viewIds.put(com.talvatec.mia.R.id.row_dialog_attachment, 3);
    }

    public RowAttachmentImgBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private RowAttachmentImgBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, (AppCompatImageView) os[3], (AppCompatImageView) os[1],
                (ConstraintLayout) os[2]);
        ((ConstraintLayout) os[0]).setTag(null);
        rightIcon.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The constructor calls this, so the first pass always applies a visibility even
                // if setSelected() is never called.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set, from construction until the first executeBindings().
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        int anyBooleanViewGONEVISIBLE0 = 0;
        boolean selected1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns null into false, so a null selection leaves the icon VISIBLE and
                // only true gives GONE.
                selected1 = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x3L) != 0) {
                if(selected1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // selected hides the icon
                anyBooleanViewGONEVISIBLE0 = ViewDataBinding.safeUnbox(selected) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rightIcon.setVisibility(anyBooleanViewGONEVISIBLE0);
        }
    }

    @Override
    public final void setSelected(Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }
}
