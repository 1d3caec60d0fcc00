/*
 * Binds one attachment row. mapBindings collects the root and four id-mapped views, the two image
 * views and the file name text go to ImageRowBindingBase, and the root is tagged with this binding
 * so it can be found from the view. With no bound variables, invalidateAll, hasPendingBindings and
 * executeBindings use dirtyFlags only as a single pending bit.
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

public final class AttachmentRowBinding extends ImageRowBindingBase {

    /**
     * Slot numbers index the array that mapBindings returns. Slot 0 is the root, so the
     * constructor passes slots 3, 2 and 4 to the base class in that order.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.row_attach_constLay, 1);
        viewIdIndex.put(R.id.row_attach_imgView, 2);
        viewIdIndex.put(R.id.row_attach_imgDelete, 3);
        viewIdIndex.put(R.id.row_attach_txtFileName, 4);
    }
    
    public long dirtyFlags = -1L;
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private AttachmentRowBinding(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
            super(bindingComponent, root, (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[2],
                (AppCompatTextView) bindings[4]
                );
            final ConstraintLayout constLay = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called last, so the row starts with a pending rebind once every view is mapped.
        this.invalidateAll();
    }
    
    public AttachmentRowBinding(DataBindingComponent bindingComponent,
                                View root) {
        // An array size of 5 covers the root plus the four entries in viewIdIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
