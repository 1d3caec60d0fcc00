/*
 * Binding for a list screen with an included toolbar, a recycler view and a submit button. Its own
 * flags carry no bound values, so its work is passing invalidation, pending checks and execution
 * on to the toolbar's binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class SubmitListBinding extends ActionListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes common_toolbar, whose binding goes in slot 1; the 4 matches
        // the slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1},
                new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.btnSubmit, 3);
    }

    public long mDirtyFlags = -1L;

    public SubmitListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private SubmitListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order puts the button from slot 3 first, then the toolbar binding, then the
        // recycler view from slot 2.
        super(bindingComponent, root, (AppCompatButton) bindings[3], (CommonToolbarBinding) bindings[1],
                (RecyclerView) bindings[2]);
        // the included toolbar binding points back to this one
        if (this.toolbarBinding != null) {
            // A rebind requested by the toolbar binding is then routed through this binding.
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
        // The toolbar is invalidated as well, so a full rebind here refreshes it too.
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
        // Pending toolbar work counts as pending here, even when this binding's own flags are
        // zero.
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
