/*
 * Holds the views of a history menu dialog, none of which take data expressions. The constructor
 * maps eleven slots, hands five views to the parent class and calls invalidateAll. After that, the
 * flags only record whether a scheduled pass has yet to run, and executeBindings clears them.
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

public final class HistoryMenuBinding extends SummaryItemBinding{
/**
 * Ten views are found by ID into slots 1 to 10. Slot 0 is the root layout, so the array needs 11
 * entries.
 */
public static final SparseIntArray VIEW_IDS = new SparseIntArray();

static {
    VIEW_IDS.put(R.id.headerShortView, 1);
    VIEW_IDS.put(R.id.home_txtTitle, 2);
    VIEW_IDS.put(R.id.rowfeedbacklist_close, 3);
    VIEW_IDS.put(R.id.topviewline, 4);
    VIEW_IDS.put(R.id.dialog_activity_menu_history_txtAceName, 5);
    VIEW_IDS.put(R.id.dividerView1, 6);
    VIEW_IDS.put(R.id.dialog_activity_menu_history_txtAceDate, 7);
    VIEW_IDS.put(R.id.dividerView2, 8);
    VIEW_IDS.put(R.id.dialog_activity_menu_history_txtAceCount, 9);
    VIEW_IDS.put(R.id.dividerView3, 10);
}

    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * 0x1.
     */
    public long dirtyFlags = -1L;

    public HistoryMenuBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    private HistoryMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent arguments, in order, are the txtAceCount text (9), the txtAceDate text (7),
        // the txtAceName text (5), the close image (3) and the root layout (0). This differs from
        // slot order.
        super(bindingComponent, root,
              (AppCompatTextView) bindings[9],
              (AppCompatTextView) bindings[7],
              (AppCompatTextView) bindings[5],
              (AppCompatImageView) bindings[3],
              (ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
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
        synchronized (this) {
            // There is nothing to bind, so the pass only clears flags. hasPendingBindings then reports false until
            // invalidateAll runs again.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until the pass scheduled by
            // requestRebind clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
