/*
 * Binding for an attachment list layout with a recycler view, a close image and a container. It
 * binds no variables, so its dirty flags only track whether the first or a forced rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class AttachmentListBinding extends RecyclerImageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 come from these ids; slot 0 is the container passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.files_constraint, 1);
        sViewsWithIds.put(R.id.closeimg, 2);
        sViewsWithIds.put(R.id.action_attachmentlist_recyclerview, 3);
    }

    public long mDirtyFlags = -1L;

    public AttachmentListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                null, sViewsWithIds));
    }

    private AttachmentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (AppCompatImageView) bindings[2],
                (ConstraintLayout) bindings[0]);
        // Clears the container's view tag once the view has been mapped.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses, and it means everything must be rebound.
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
            // With no variables to bind, executing just clears the flag, so hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
}
