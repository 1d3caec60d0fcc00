/*
 * Binds the mobile contact popup, which includes the shared dialog header layout and holds two
 * text rows for phone and SMS. The header's binding is linked to this one as its container.
 * invalidateAll, hasPendingBindings and executeBindings each handle this binding's own flag and
 * then pass on to the header. No variables are bound here, so a pass only clears the flag and runs
 * the header's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class DialogMobilepopupBinding extends ButtonRowBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Five slots; common_dialog_header is included into the root, slot 0, and its binding
        // lands in slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, 
            new String[] {"common_dialog_header"},
            new int[] {1},
            new int[] {R.layout.common_dialog_header});
        
        // Slot 2 is the phone text, 3 the line view and 4 the SMS text.
        viewIdIndex.put(R.id.dialogMobilePopupTxtPhone, 2);
        viewIdIndex.put(R.id.dialogMobilePopupViewLine, 3);
        viewIdIndex.put(R.id.dialogMobilePopupTxtSMS, 4);
    }
    
    public long dirtyFlags = -1L;

    private DialogMobilepopupBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, (HeaderBinding) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4]);
        final ViewDataBinding headerBinding = this.header;
        if (headerBinding != null) {
            // With the container set, the header's rebind requests go through this binding, so
            // both are bound in one pass.
            headerBinding.mContainingBinding = this;
        }
        final View dialogMobilePopupViewLine = (View) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    public DialogMobilepopupBinding(DataBindingComponent bindingComponent,
                              View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndex));
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 2 marks a full refresh; the header is invalidated as well, so its views are
                // rebound along with this one.
                dirtyFlags = 0x2;
        }
        this.header.invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        
        // Pending header bindings count as pending here, since this binding's pass is what runs
        // them.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

            executeBindingsOn(this.header);
    }

    public static DialogMobilepopupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflates the layout and builds its binding; the null argument supplies no
        // DataBindingComponent.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.dialog_mobilepopup, parent,
                attachToParent, null);
    }
}
