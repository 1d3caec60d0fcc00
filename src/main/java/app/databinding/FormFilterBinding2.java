/*
 * Binds a filter screen made of an included common toolbar and a question list. This binding owns
 * the toolbar's binding: it links itself as the toolbar's container, asks the toolbar in
 * hasPendingBindings, runs the toolbar's pending bindings at the end of executeBindings, and
 * invalidates it along with itself. No expressions are bound at this level.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class FormFilterBinding2 extends ListIncludeBinding{
public static final ViewDataBinding.IncludedLayouts INCLUDES;
public static final SparseIntArray VIEW_IDS;

static {
    // The size of 3 covers slots 0 to 2. The toolbar layout is included under the root (slot 0)
    // and its binding lands in slot 1, while the list is found by ID into slot 2.
    INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    INCLUDES.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});

    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.form_filter_questionList_recyclerview, 2);
}

    public long dirtyFlags = -1L;

    public FormFilterBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private FormFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
              (CommonToolbarBinding) bindings[1],
              (RecyclerView) bindings[2]);

        // the included toolbar binding reports to this binding
        if (this.header != null) {
            // With this link set, rebind requests from the toolbar binding are routed through this
            // binding, so a single pass here covers both.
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
            // Clear local flags are not enough on their own; work still queued in the toolbar
            // binding also counts as pending.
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
        // Only flags are cleared at this level, so the pass ends by letting the toolbar binding
        // run its own pending work.
        executeBindingsOn(header);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated before the rebind is requested, so the same pass also
        // refreshes it.
        header.invalidateAll();
        requestRebind();
    }
}
