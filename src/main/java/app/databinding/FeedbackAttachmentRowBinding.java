/*
 * Binds a feedback attachment row that has no data expressions. The constructor maps three views
 * (the root layout, the attachment image and the file name text) into the parent class. The flag
 * methods then only track whether a rebind pass is still outstanding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class FeedbackAttachmentRowBinding extends AttachmentImageBinding{
/**
 * The image and the file name text are looked up by ID into slots 1 and 2, and slot 0 holds the
 * root layout, so mapBindings is given a size of 3.
 */
public static final SparseIntArray VIEW_IDS = new SparseIntArray();

static {
    VIEW_IDS.put(R.id.rowFeedbackDetailAttachmentImage, 1);
    VIEW_IDS.put(R.id.rowFeedbackDetailAttachmentTxtFileName, 2);
}

    /**
     * Starting at -1 sets every bit, so hasPendingBindings returns true even before the
     * constructor's invalidateAll replaces the value with 0x1.
     */
    public long dirtyFlags = -1L;

    public FeedbackAttachmentRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private FeedbackAttachmentRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
              (AppCompatImageView) bindings[1],
              (AppCompatTextView) bindings[2],
              (ConstraintLayout) bindings[0],
              bindingComponent);
        // Only the root layout's tag is cleared; the two views found by ID are left as they are.
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value would do here: 0x1 is enough to keep hasPendingBindings true
            // until the scheduled pass clears it.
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
        // There is nothing to bind, so the pass only clears flags. hasPendingBindings then reports false until invalidateAll
        // runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
