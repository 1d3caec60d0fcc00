/*
 * Maps a module screen's layout into five slots and passes three text views to ChartBinding. With
 * no variables bound, it keeps only a flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class CustomModuleBinding extends ChartBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.activityCusModuleFeedback, 1);
        viewIds.put(R.id.activityCusModuleAnalysis, 2);
        viewIds.put(R.id.activitymoduleDraft, 3);
        viewIds.put(R.id.activitymoduleDraftCount, 4);
    }

    public CustomModuleBinding(DataBindingComponent bind, View root) {
        // Five slots: slot 0 for the view cast to ConstraintLayout below, and slots 1 to 4 from
        // viewIds.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 5, null, viewIds));
    }

    // Receives the views mapped from the layout
    private CustomModuleBinding(DataBindingComponent bind, View root, Object[] views) {
        // Slot 2 is passed before slot 1, then slot 3. Slot 4 stays local, but its cast still
        // fails construction if the view type differs.
        super(bind, root, (AppCompatTextView) views[2], (AppCompatTextView) views[1], (AppCompatTextView) views[3]);
        AppCompatTextView draftCountText = (AppCompatTextView) views[4];
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only one bit is used because nothing is bound from a variable, so executeBindings just clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
