/*
 * Binds a bottom sheet layout by finding nineteen views by id, plus the root, and handing them to
 * the base binding. No data values are bound. One dirty-flag field ties the methods together:
 * invalidateAll sets it under the object lock, hasPendingBindings reports true while it is
 * nonzero, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

/**
 * Binding of the feedback list "more" bottom sheet (bottom_sheet_feedbacklist_more_new): the views found by id.
 * It binds no variables.
 */
public final class BottomSheetFeedbacklistMoreNewBinding extends SummaryBaseBinding {

    /**
     * Each value is the bindings-array slot where mapBindings stores the view with that id. Slot 0
     * is kept for the root, so the values run from 1 to 19 and must match the casts in the private
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.applyButton, 1);
        sViewsWithIds.put(R.id.subtitleText, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.dateText, 4);
        sViewsWithIds.put(R.id.timeText, 5);
        sViewsWithIds.put(R.id.fromDateText, 6);
        sViewsWithIds.put(R.id.toDateText, 7);
        sViewsWithIds.put(R.id.statusText, 8);
        sViewsWithIds.put(R.id.typeText, 9);
        sViewsWithIds.put(R.id.userText, 10);
        sViewsWithIds.put(R.id.activityText, 11);
        sViewsWithIds.put(R.id.redUnreadText, 12);
        sViewsWithIds.put(R.id.resetText, 13);
        sViewsWithIds.put(R.id.cancelText, 14);
        sViewsWithIds.put(R.id.applyText, 15);
        sViewsWithIds.put(R.id.valueText, 16);
        sViewsWithIds.put(R.id.footerLayout, 17);
        sViewsWithIds.put(R.id.dividerOne, 18);
        sViewsWithIds.put(R.id.dividerTwo, 19);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
     * pass runs.
     */
    public long mDirtyFlags = -1L;

    public BottomSheetFeedbacklistMoreNewBinding(DataBindingComponent bindingComponent, View root) {
        // 20 is the slot count: the root in slot 0 plus the nineteen id slots. No included layouts
        // are passed, hence the null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private BottomSheetFeedbacklistMoreNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the super constructor's parameter order, which here matches slot order
        // 1 to 19. A view of another type at one of these ids fails with ClassCastException during
        // construction.
        super(bindingComponent,
                root,
                (AppCompatButton) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[16],
                (ConstraintLayout) bindings[17],
                (View) bindings[18],
                (View) bindings[19]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding as pending, and 1 is the only bit this class
            // uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Read and clear share the lock with invalidateAll. An invalidation that arrives after the
        // clear leaves the flag set for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables are bound here, so the pass only clears the flags.
    }
}
