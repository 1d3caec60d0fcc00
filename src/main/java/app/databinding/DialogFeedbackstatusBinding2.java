/*
 * Concrete binding for the feedback-status dialog. It finds its views through an ID table and
 * passes the close icon, root layout and status list to DialogFeedbackstatusBinding. With no
 * variables, invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * dirty bit.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class DialogFeedbackstatusBinding2 extends app.databinding.DialogFeedbackstatusBinding {

    /**
     * IDs for slots 1 to 5 of the six-entry array; slot 0 is the dialog's root layout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.statuslist_recyclerview, 1);
        sViewsWithIds.put(com.talvatec.mia.R.id.mainHeaderView, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.statusIconTitle, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.statusNametitle, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.closeicn, 5);
    }
    public long mDirtyFlags = -1L;

    public DialogFeedbackstatusBinding2(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private DialogFeedbackstatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the close icon, slot 0 the root layout and slot 1 the status list, matching
        // the superclass parameter order.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // this.root is the field, the slot-0 layout, and its locating tag is cleared here. The
        // bare root is the View parameter, which is tagged next with this binding.
        this.root.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only resets the flags.
            mDirtyFlags = 0L;
        }
    }
}
