/*
 * Builds the binding for a contact info layout that includes the common toolbar layout. The
 * constructor maps eight slots and takes the included toolbar's own binding from slot 1. It links
 * that binding back to this one, tags the root and invalidates. Each of executeBindings,
 * hasPendingBindings and invalidateAll handles this binding's flag and then passes on to the
 * toolbar binding, so the pair is rebound and reported as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class ContactInfoBinding extends ContactInfoBaseBinding {
    /**
     * 8 matches the slot count passed to mapBindings in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    static {
        String[] layoutNames = new String[]{"common_toolbar"};
        // Registers common_toolbar as included under the view in slot 0 and placed in slot 1, so
        // mapBindings puts that layout's binding in slot 1 rather than a plain view.
        includes.setIncludes(0,
                layoutNames,
                new int[]{1},
                new int[]{com.talvatec.mia.R.layout.common_toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mainView, 2);
        viewIds.put(R.id.tvContactName, 3);
        viewIds.put(R.id.selectedRemove, 4);
        viewIds.put(R.id.tvContactDetail, 5);
        viewIds.put(R.id.viewDivider, 6);
        viewIds.put(R.id.defaultContactApplyBtn, 7);
    }

    public ContactInfoBinding(DataBindingComponent bind, View view) {
        this(bind, view, ViewDataBinding.mapBindings(bind, view, 8, includes, viewIds));
    }

    // Receives the views mapped from the layout
    private ContactInfoBinding(DataBindingComponent bind, View view, Object[] views) {
        super(bind, view,
                (CommonToolbarBinding) views[1],
                (AppCompatButton) views[7],
                (ConstraintLayout) views[0],
                (AppCompatImageView) views[4],
                (AppCompatTextView) views[5],
                (AppCompatTextView) views[3]);
        ConstraintLayout mainView = (ConstraintLayout) views[2];
        View dividerView = (View) views[6];
        ViewDataBinding binding = toolbar;
        if (binding != null) {
            // Links the toolbar binding to this one so its rebind requests are handled by this
            // parent.
            binding.mContainingBinding = this;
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
        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // With this binding's own flag clear, pending work depends only on the toolbar binding.
        return toolbar.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full rebind; executeBindings clears the flag without testing any bit.
            dirtyFlags = 2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
}
