/*
 * Binds an email-history screen that declares no variables. The constructor maps six slots by view
 * id, passes slots 1 to 4 to the superclass and marks the binding dirty. The single flag only
 * records that a pass is pending: invalidateAll() sets it and requests a rebind, and
 * executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class EmailHistoryBinding extends RecyclerToolbarBinding {

    /**
     * Maps view ids to slots 1 to 5. Slot 0 is the root, which needs no id entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(com.talvatec.mia.R.id.searchLayout, 1);
        sViewsWithIds.put(com.talvatec.mia.R.id.statushistory_txtHeader, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.email_recylerview, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.mainbg, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.feedbackNoRecordsTv, 5);
    }

    public EmailHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots, the root plus the five ids. The null means there are no included layouts.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EmailHistoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order: slot 3 is the list, 4 the main background text, 1
        // the search toolbar and 2 the header text.
        super(bindingComponent, root, (RecyclerView) bindings[3], (AppCompatTextView) bindings[4],
                (Toolbar) bindings[1], (AppCompatTextView) bindings[2]);
        AppCompatTextView noRecordsText = (AppCompatTextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the library find this binding from its root view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only one bit exists, so invalidateAll() just marks the binding dirty.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // This is true from construction or invalidateAll() until the next
                // executeBindings() clears the flag.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // No variables are bound, so executeBindings() only clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
