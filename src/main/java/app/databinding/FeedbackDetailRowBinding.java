/*
 * Binds a feedback detail row that has no variables. It maps four view slots and hands the
 * ConstraintLayout at slot 0 to BaseRootBinding as rootLayout. It then registers itself on the
 * root view. Its flags only track whether a rebind is pending, because executeBindings has nothing
 * to write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FeedbackDetailRowBinding extends BaseRootBinding {
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1;

    static {
        // Each entry gives a view id the slot that mapBindings fills with that view: the label
        // goes to 1, the inner layout to 2 and the image to 3. Slot 0 is left for the root, and
        // the count of 4 must cover the highest index.
        viewIds = new SparseIntArray();
        viewIds.put(com.talvatec.mia.R.id.row_feedbackdetail_txt_lbl, 1);
        viewIds.put(com.talvatec.mia.R.id.row_feedbackdetail_constView, 2);
        viewIds.put(com.talvatec.mia.R.id.row_feedbackdetail_imgGraphicImage, 3);
    }

    public FeedbackDetailRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private FeedbackDetailRowBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, (ConstraintLayout) os[0]);
        rootLayout.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
