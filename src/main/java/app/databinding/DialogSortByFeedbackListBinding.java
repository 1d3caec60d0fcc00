/*
 * Binds the sort-by dialog layout: a root LinearLayout holding a header with title and close icon,
 * a plain view and a RecyclerView of sort options. No variables are bound, so the flag only
 * records whether a pass has been requested, and a pass clears it. The base class receives the
 * close icon, the list and the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogSortByFeedbackListBinding extends ImageListBinding {
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;


    static {
        VIEW_IDS = new SparseIntArray();
        // Slots 1 header, 2 title, 3 close icon, 4 view, 5 list; slot 0 is the root. Slots 1, 2
        // and 4 are mapped but not passed on.
        DialogSortByFeedbackListBinding.VIEW_IDS.put(com.talvatec.mia.R.id.headerShortView, 1);
        DialogSortByFeedbackListBinding.VIEW_IDS.put(com.talvatec.mia.R.id.tvTitle, 2);
        DialogSortByFeedbackListBinding.VIEW_IDS.put(com.talvatec.mia.R.id.ivClose, 3);
        DialogSortByFeedbackListBinding.VIEW_IDS.put(com.talvatec.mia.R.id.view, 4);
        DialogSortByFeedbackListBinding.VIEW_IDS.put(com.talvatec.mia.R.id.rvSortBy, 5);
    }

    public DialogSortByFeedbackListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, DialogSortByFeedbackListBinding.VIEW_IDS));
    }

    private DialogSortByFeedbackListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Arguments are in the base's order, not slot order: icon from slot 3, list from slot 5,
        // root from slot 0.
        super(bindingComponent, root, (AppCompatImageView)bindings[3], (RecyclerView)bindings[5], (LinearLayout)bindings[0]);
        ((LinearLayout)bindings[0]).setTag((Object)null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true only from invalidateAll until the next pass, because nothing else here
            // sets the flag.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        // The constructor leaves this at 1. executeBindings clears it without reading it, since nothing here is
        // bound to data.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
