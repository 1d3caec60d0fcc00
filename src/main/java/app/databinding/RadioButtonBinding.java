/*
 * Binds a layout made of a single radio button. mapBindings, given one slot and no id table,
 * returns just that view, which goes to the superclass as radioButton.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class RadioButtonBinding extends RadioButtonBindingBase {
    public long dirtyFlags = -1L;

    public RadioButtonBinding(DataBindingComponent bind, View root) {
        super(bind, root, (AppCompatRadioButton) ViewDataBinding.mapBindings(bind, root, 1, null, null)[0]);
        // Clears the button's plain tag after mapping; the binding itself is kept on root under
        // R.id.dataBinding.
        this.radioButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // One bit is enough because there is no variable to track, so executeBindings only clears it.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
