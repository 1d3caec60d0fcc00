/*
 * Binding for a screen with an included toolbar and a recycler view. The toolbar has its own
 * binding, so invalidation, pending checks and execution are all passed on to it after this
 * binding handles its own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class HowItWorkBinding extends ToolbarListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The layout in slot 0 includes common_toolbar, whose binding is put in slot 1; the 4
        // matches the slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1},
                new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 come from these ids.
        sViewsWithIds.put(R.id.how_it_work_web_view_txtHeader, 2);
        sViewsWithIds.put(R.id.recyerview_how_it_work, 3);
    }

    public long mDirtyFlags = -1L;

    public HowItWorkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private HowItWorkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (CommonToolbarBinding) bindings[1], (RecyclerView) bindings[3]);
        // the included toolbar binding points back to this one
        if (this.toolbarBinding != null) {
            // With this link, a rebind requested by the toolbar binding goes through this binding.
            this.toolbarBinding.mContainingBinding = this;
        }
        final ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar too means a full rebind here also refreshes it.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are zero.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // runs the pending bindings of the included toolbar
        executeBindingsOn(this.toolbarBinding);
    }
}
