/*
 * Binds a screen made of an included common toolbar, a recycler view and a no-records text.
 * mapBindings builds a 4-entry array in which slot 1 holds the toolbar's own binding. This binding
 * has no expressions, so each pass just clears its mask and then runs the toolbar's bindings, and
 * invalidateAll and hasPendingBindings cover the toolbar as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class RecyclerViewBinding extends ListIncludeBinding2 {

    public static final IncludedLayouts includeBindings =
            new IncludedLayouts(4);

    static {
        String[] layouts = new String[]{"common_toolbar"};
        // The common_toolbar include takes slot 1, which the constructor casts to CommonToolbarBinding.
        includeBindings.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.common_toolbar});
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.recyclerview, 2);
        viewIds.put(R.id.txtNoRecordFound, 3);
    }

    public long dirtyFlags = -1L;

    public RecyclerViewBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includeBindings, viewIds));
    }

    private RecyclerViewBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (CommonToolbarBinding) objects[1],
                (ConstraintLayout) objects[0],
                (RecyclerView) objects[2],
                (AppCompatTextView) objects[3]);
        // Tying the include to its container lets the toolbar's own rebind requests go through
        // this binding.
        if (this.toolbarInclude != null) {
            this.toolbarInclude.mContainingBinding = (this);
        }
        this.rootLayout.setTag(null);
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

        // Pending work in the toolbar alone is enough to report pending bindings for the whole
        // screen.
        return (this.toolbarInclude.hasPendingBindings());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x02L;
        }

        // Invalidating the include as well ensures that the next pass refreshes the toolbar, not
        // only this binding's empty set of expressions.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }
}
