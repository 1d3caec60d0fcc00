/*
 * Binds a status format screen that includes the common toolbar layout above a header text, a list
 * and a submit button. This binding owns the toolbar's binding. The constructor links it as the
 * toolbar's container, and hasPendingBindings asks the toolbar too. executeBindings runs the
 * toolbar's pending work after clearing the local flags, and invalidateAll invalidates the toolbar
 * before scheduling a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class StatusFormatBinding extends ButtonListBinding{
public static final ViewDataBinding.IncludedLayouts INCLUDES;
public static final SparseIntArray VIEW_IDS;

static {
    // Five slots are used: the root (0), the included toolbar's binding (1) and three views found
    // by ID (2 to 4).
    INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    INCLUDES.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});

    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.status_time_txtHeader, 2);
    VIEW_IDS.put(R.id.status_setting_recylerview, 3);
    VIEW_IDS.put(R.id.statusformate_btnSubmit, 4);
}

    public long dirtyFlags = -1L;

    public StatusFormatBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private StatusFormatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent arguments go button (4), list (3), then toolbar binding (1).
        super(root,
              (AppCompatButton) bindings[4],
              (RecyclerView) bindings[3],
              (CommonToolbarBinding) bindings[1],
              bindingComponent);

        // the included toolbar binding reports to this binding
        if (this.header != null) {
            // With this link, a rebind requested by the toolbar binding is routed to this binding,
            // so one pass updates both.
            this.header.mContainingBinding = this;
        }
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
            // Zero local flags are not enough on their own; pending work in the toolbar binding
            // also counts.
            if (header.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // No expressions are bound at this level, so the pass ends by running the toolbar
        // binding's own pending bindings.
        executeBindingsOn(header);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // Invalidating the toolbar first means the pass scheduled next also refreshes it.
        header.invalidateAll();
        requestRebind();
    }
}
