/*
 * Holds the views of a scanner screen, with no data expressions: a barcode scanner view, a Toolbar
 * found under the searchLayout ID, and a header text. The constructor maps four slots, passes
 * three views to the parent class and calls invalidateAll. After that, the flags only record
 * whether the scheduled pass has run, and executeBindings clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.talvatec.mia.R;

public final class StatusHistoryBinding2 extends ScannerBinding{
/**
 * Slots 1 to 3 are found by ID and slot 0 is the root layout, hence an array of 4.
 */
public static final SparseIntArray VIEW_IDS = new SparseIntArray();

static {
    VIEW_IDS.put(R.id.searchLayout, 1);
    VIEW_IDS.put(R.id.statushistory_txtHeader, 2);
    VIEW_IDS.put(R.id.scanner_view, 3);
}

    /**
     * The value -1 keeps hasPendingBindings true from construction until the first pass clears the
     * flags.
     */
    public long dirtyFlags = -1L;

    public StatusHistoryBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private StatusHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent arguments go scanner view (3), toolbar (1), then header text (2), which
        // differs from slot order.
        super(bindingComponent, root,
              (CompoundBarcodeView) bindings[3],
              (Toolbar) bindings[1],
              (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);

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
            // Any non-zero value works here; 0x1 only keeps hasPendingBindings true until the
            // scheduled pass clears it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
