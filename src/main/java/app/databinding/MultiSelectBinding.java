/*
 * Binds a multi-select screen of an included toolbar, a search view, a list, a no-records text, a
 * floating add button and a done button, with no variables of its own. The constructor maps seven
 * slots, passes them in the superclass's parameter order, links the toolbar binding back to this
 * one and invalidates. invalidateAll(), hasPendingBindings() and executeBindings() each also act
 * on includedHeader, so the toolbar is invalidated, reported and executed together with this
 * screen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MultiSelectBinding extends SearchListBinding {
    /**
     * Sized 7 to match the slot count passed to mapBindings(), slots 0 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Maps view ids to slots 2 to 6. Slot 0 is the root and slot 1 is taken by the include.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        String[] layouts = {"common_toolbar"};
        // Index 0 is the root that contains the include, and the common_toolbar binding is stored
        // in slot 1.
        includedLayouts.setIncludes(0, layouts, new int[]{1}, new int[]{com.talvatec.mia.R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.searchView, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.multiSelect_recyclerview, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.multiSelect_txtnorecordfound, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.fbAdd, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.multiSelect_btnDone, 6);
    }

    public MultiSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private MultiSelectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the superclass order, not slot order: the toolbar (1) and root (0)
        // come first, then fbAdd (5), done (6), list (3), no-records text (4) and search view (2).
        super(bindingComponent, root, (CommonToolbarBinding) bindings[1], (ConstraintLayout) bindings[0],
                (FloatingActionButton) bindings[5], (AppCompatButton) bindings[6], (RecyclerView) bindings[3],
                (AppCompatTextView) bindings[4], (SearchView) bindings[2]);
        // the included toolbar binding reports to this binding
        ViewDataBinding binding = includedHeader;
        if (binding != null) {
            // With mContainingBinding set, a rebind requested by the toolbar binding is forwarded
            // to this binding.
            binding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Must run after super has stored includedHeader, since invalidateAll() calls includedHeader.invalidateAll().
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits. executeBindings() never tests 0x2, so the value only
            // marks a pass as pending.
            dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so its own bindings also rerun on the next pass.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only when this binding's own flags are clear, so pending toolbar work
        // alone makes the whole screen report dirty.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing comes before the toolbar pass, so a new invalidateAll() during that pass
            // still leaves this binding dirty.
            this.dirtyFlags = 0;
        }
        // Nothing of its own to bind; only the toolbar binding gets executeBindingsOn.
        executeBindingsOn(includedHeader);
    }

}
