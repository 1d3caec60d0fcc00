/*
 * Binds a terms-and-conditions dialog layout with no bound variables. mapBindings fills three
 * slots: the root RelativeLayout at 0, and the title and web view at 1 and 2. Only the component
 * and root go to BaseRadioBinding. The constructor clears the root's tag, registers itself on the
 * root and schedules a first pass, which only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TermsConditionBinding extends BaseRadioBinding {
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(com.talvatec.mia.R.id.dialog_termscondtiontitle, 1);
        viewIds.put(com.talvatec.mia.R.id.termscondtiondialog_webview, 2);
    }

    public TermsConditionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    /**
     * The cast of os[0] throws a ClassCastException if the layout's root is not a RelativeLayout.
     */
    private TermsConditionBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root);
        ((RelativeLayout) os[0]).setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
