/*
 * Binds a layout that includes the common toolbar, a sub-header text and a frame container, and
 * passes them to SeenClientBinding2. mapBindings fills four slots and builds the included
 * toolbar's binding into slot 1, which is then linked to this binding as its container. Rebinding,
 * pending checks and invalidation each handle this binding's flag first and then the toolbar
 * binding's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class SeenClientBinding3 extends SeenClientBinding2 {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        // Four slots: slot 0, the included toolbar at 1, and the two id-mapped views at 2 and 3.
        // The same count goes to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(4);
        String[] layoutNames = new String[]{"common_toolbar"};
        includes.setIncludes(0, layoutNames, new int[]{1}, new int[]{com.talvatec.mia.R.layout.common_toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.seenclient_txtSubHeader, 2);
        viewIds.put(R.id.seenClient_container, 3);
    }

    public SeenClientBinding3(DataBindingComponent bind, View root) {
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 4, includes, viewIds));
    }

    // Receives the views mapped from the layout
    private SeenClientBinding3(DataBindingComponent bind, View root, Object[] views) {
        // The binding read from slot 1 is what the base stores as toolbar. executeBindings, hasPendingBindings and invalidateAll below all
        // chain through it.
        super(bind, root,
                (CommonToolbarBinding) views[1],
                (FrameLayout) views[3],
                (AppCompatTextView) views[2]);
        ViewDataBinding binding = toolbar;
        if (binding != null) {
            // Makes this binding the toolbar binding's container, so its rebind requests come up
            // here.
            binding.mContainingBinding = this;
        }
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind; executeBindings clears the flag without testing any bit.
            dirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
