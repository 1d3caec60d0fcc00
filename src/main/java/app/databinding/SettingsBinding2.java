/*
 * Binds the settings screen root, a ConstraintLayout holding one FrameLayout found by the
 * settings_container id. EmptyBindingBase receives no views and there are no variables, so the
 * dirty flag only records that a rebind was requested, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class SettingsBinding2 extends EmptyBindingBase {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // This is slot 1 of the mapped array. Slot 0 is the root, hence the array size of 2 in the
        // public constructor.
        viewIdIndex.put(R.id.settings_container, 1);
    }
    
    public long dirtyFlags = -1L;
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    private SettingsBinding2(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        super(bindingComponent, root);
        final FrameLayout settingsContainer = (FrameLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves one empty rebind pending after construction.
        this.invalidateAll();
    }
    
    public SettingsBinding2(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
