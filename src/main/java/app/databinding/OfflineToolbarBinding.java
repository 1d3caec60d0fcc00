package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class OfflineToolbarBinding extends CommonToolbarBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.txtHeader, 1);
        viewIds.put(R.id.txtOffline, 2);
    }

    public OfflineToolbarBinding(DataBindingComponent bind, View root) {
        // Slot 0 is the Toolbar root, and the header and offline texts take slots 1 and 2, so 3
        // slots are requested.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 3, null, viewIds));
    }

    // Receives the views mapped from the layout
    private OfflineToolbarBinding(DataBindingComponent bind, View root, Object[] views) {
        super(bind, root, (Toolbar) views[0], (AppCompatTextView) views[1], (AppCompatTextView) views[2]);
        this.toolbar.setTag(null);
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
            // One bit is enough because this binding has no variables, so executeBindings only clears it.
            // Bindings that include it call its invalidateAll and hasPendingBindings through CommonToolbarBinding.
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
