/*
 * Binds a dialog layout whose five inner views, found by id, have no bound expressions, so
 * executeBindings only clears the dirty mask. The root and the relativeLayout2 view (slots 0 and 1
 * of the 6-entry array from mapBindings) are passed to the superclass. invalidateAll sets a single
 * bit and requests a rebind that does no view work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class DialogCommonMsgBinding extends DualSlotBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.relativeLayout2, 1);
        viewIds.put(R.id.dialog_commonmsg_txtTitle, 2);
        viewIds.put(R.id.dialog_commonmsg_txtHeader, 3);
        viewIds.put(R.id.dialog_commonmsg_txtOkBtn, 4);
        viewIds.put(R.id.dialog_commonmsg_imgDone, 5);
    }

    public long dirtyFlags = -1L;

    public DialogCommonMsgBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private DialogCommonMsgBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (RelativeLayout) objects[0], (RelativeLayout) objects[1]);
        ((RelativeLayout) this.firstView).setTag(null);
        // Storing the binding under R.id.dataBinding lets the data binding library look it up
        // again from the root view.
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
