/*
 * Binds a dialog layout whose root ConstraintLayout includes a shared header layout. The public
 * constructor maps the inflated view tree into a five-slot array. The private constructor casts
 * the slots, passes the root and header to the base class, links the header back to this binding
 * and marks everything dirty. Dirty state lives in mDirtyFlags and is read and written under the
 * object's lock, and rebinding, invalidation and pending checks each reach into the header as
 * well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class AddDbValueDialogBinding extends BaseContentBinding2 {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starts with every bit set, becomes 0x2 once the constructor calls invalidateAll, and returns
     * to 0 after executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root, contains the include of common_dialog_header, whose binding is stored
        // in slot 1; view IDs fill slots 2 to 4.
        INCLUDES.setIncludes(0, new String[]{"common_dialog_header"},
                new int[]{1}
                , new int[]{R.layout.common_dialog_header}
        );
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.dialogAddDbValue, 2);
        VIEW_IDS.put(R.id.edtAddDbrValue, 3);
        VIEW_IDS.put(R.id.dialogGroup_btnSubmit, 4);
    }

    public AddDbValueDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private AddDbValueDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (DialogHeaderBinding) bindings[1]
                , (ConstraintLayout) bindings[0]
        );
        // views without a field are still checked for their expected type
        ConstraintLayout dialogAddDbValue = (ConstraintLayout) bindings[2];
        AppCompatButton submitButton = (AppCompatButton) bindings[4];
        AppCompatEditText valueInput = (AppCompatEditText) bindings[3];
        ViewDataBinding binding = this.includedLayout;
        if (binding != null) {
            // Lets the header forward its rebind requests up to this binding.
            binding.mContainingBinding = this;
        }
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.includedLayout);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        includedLayout.invalidateAll();
        super.requestRebind();
    }

}
