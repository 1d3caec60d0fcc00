package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactListBinding extends ListActionBinding {
    /**
     * Sized 5 to match the slot count passed to mapBindings() below, slots 0 to 4.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        // The toolbar layout fills slot 1, which the private constructor casts to
        // CommonToolbarBinding.
        String[] layouts = {"common_toolbar"};
        includedLayouts.setIncludes(0, layouts, new int[]{1}, new int[]{com.talvatec.mia.R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings[] casts: 2 empty text, 3 recycler, 4 submit
        // button. Slot 0 is the root layout.
        sViewsWithIds.put(com.talvatec.mia.R.id.txtnorecordfound, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.contact_recyclerview, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.add_contact_btnSubmit, 4);
    }

    public ContactListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }

    private ContactListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatButton) bindings[4], (CommonToolbarBinding) bindings[1],
                (ConstraintLayout) bindings[0], (RecyclerView) bindings[3], (AppCompatTextView) bindings[2]);
        // the included toolbar binding reports to this binding
        ViewDataBinding binding = includedHeader;
        if (binding != null) {
            binding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Runs last, after super has stored includedHeader, because invalidateAll() calls includedHeader.invalidateAll().
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits. executeBindings() reads none of them; it only clears.
            dirtyFlags = 0x2L;
        }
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
        // Also reports dirty while the included toolbar has pending changes.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Binds nothing of its own. After clearing, executeBindings() only calls executeBindingsOn for the toolbar binding.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(includedHeader);
    }
}
