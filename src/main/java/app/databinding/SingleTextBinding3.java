/*
 * Binds a layout whose only view is a root AppCompatTextView, taken from the single slot that
 * mapBindings fills with no include or id table. Nothing is bound to it, so invalidateAll sets
 * 0x01 and executeBindings just clears the mask again.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class SingleTextBinding3 extends SingleTextBinding2 {

    public long dirtyFlags = -1L;

    public SingleTextBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private SingleTextBinding3(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (AppCompatTextView) objects[0]);
        // Clearing the plain tag removes the marker that the layout used for slot lookup. The
        // binding itself is stored under the keyed R.id.dataBinding tag on the next line.
        this.textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        requestRebind();
    }
}
