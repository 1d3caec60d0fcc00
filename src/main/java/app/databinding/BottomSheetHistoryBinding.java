/*
 * Concrete binding for a bottom sheet that holds a cancel button and two text views inside a root
 * ConstraintLayout. The public constructor walks the root view with mapBindings into a five-slot
 * array and hands the typed views to ButtonTextBinding. Nothing is bound from data. invalidateAll
 * only marks the binding dirty and schedules a rebind, and executeBindings only clears that mark.
 * As a result, hasPendingBindings is true from construction until the first executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class BottomSheetHistoryBinding extends ButtonTextBinding {

    /**
     * Maps layout view ids to indexes in the mapBindings array. Index 0 is not listed here and is
     * cast to the root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;


    static {
        VIEW_IDS = new SparseIntArray();
        BottomSheetHistoryBinding.VIEW_IDS.put(com.talvatec.mia.R.id.row3, 1);
        BottomSheetHistoryBinding.VIEW_IDS.put(com.talvatec.mia.R.id.bottomsheet_readHistory, 2);
        BottomSheetHistoryBinding.VIEW_IDS.put(com.talvatec.mia.R.id.bottomsheet_history, 3);
        BottomSheetHistoryBinding.VIEW_IDS.put(com.talvatec.mia.R.id.bottomsheet_btnCancel, 4);
    }

    public BottomSheetHistoryBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, BottomSheetHistoryBinding.VIEW_IDS));
    }

    private BottomSheetHistoryBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The parent receives the views in the order button (slot 4), then the two text views
        // (slots 3 and 2), then the root (slot 0). Each cast must match the index given in
        // VIEW_IDS.
        super(bindingComponent, root, (AppCompatButton)bindings[4], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2], (ConstraintLayout)bindings[0]);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // Storing the binding under R.id.dataBinding lets it be looked up again from its root
        // view.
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
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The constructor leaves the flags at 1. executeBindings clears them without reading any bit.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
