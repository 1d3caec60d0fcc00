/*
 * Binds a history screen whose layout includes row_history_bottom_view as a nested binding in slot
 * 2, next to a header, a divider, a recycler view and an empty-state text located by id. The outer
 * binding has no expressions of its own. Each pass clears its mask and then runs the included
 * binding, and invalidation and pending checks are forwarded to that include, so both are
 * refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class HistoryBinding extends ToolbarRecyclerBinding {

    public static final IncludedLayouts includeBindings =
            new IncludedLayouts(8);

    static {
        String[] layouts = new String[]{"row_history_bottom_view"};
        // The include sits under the view at index 1, and its binding goes into array slot 2,
        // which the constructor casts to SortFilterCompactBinding.
        includeBindings.setIncludes(1, layouts, new int[]{2}, new int[]{R.layout.row_history_bottom_view});
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.searchLayout, 3);
        viewIds.put(R.id.statushistory_txtHeader, 4);
        viewIds.put(R.id.dividerView6, 5);
        viewIds.put(R.id.rvReadHistory, 6);
        viewIds.put(R.id.feedbackNoRecordsTv, 7);
    }

    public long dirtyFlags = -1L;

    public HistoryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includeBindings, viewIds));
    }

    private HistoryBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ConstraintLayout) objects[1],
                (SortFilterCompactBinding) objects[2],
                (AppCompatTextView) objects[7],
                (RecyclerView) objects[6],
                (Toolbar) objects[3],
                (AppCompatTextView) objects[4]);
        this.rootLayout.setTag(null);
        if (this.toolbarInclude != null) {
            // Linking the include back to this binding lets the include's own rebind requests go
            // through the containing binding.
            this.toolbarInclude.mContainingBinding = (this);
        }
        ((ConstraintLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

        executeBindingsOn(this.toolbarInclude);

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }

        // When this binding's own mask is clear, the answer comes from the include, so a pending
        // change there still counts.
        return (this.toolbarInclude.hasPendingBindings());

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x02L;
        }

        this.toolbarInclude.invalidateAll();
        requestRebind();
    }
}
