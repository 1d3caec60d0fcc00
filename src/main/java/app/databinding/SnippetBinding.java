/*
 * Binds a small snippet layout with no bound variables. mapBindings fills three slots, and the
 * root ConstraintLayout at slot 0 has its tag cleared. The binding then registers itself on the
 * root and schedules a first pass, which only resets dirtyFlags. BaseRadioBinding receives only
 * the component and the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SnippetBinding extends BaseRadioBinding {
    public static final SparseIntArray viewIds;

    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        // This id comes from the Firebase library's resources rather than the app's. A layout view
        // must use that same id for slot 1 to be filled.
        viewIds.put(com.google.firebase.R.id.title, 1);
        viewIds.put(com.talvatec.mia.R.id.snippet, 2);
    }

    public SnippetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private SnippetBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root);
        ((ConstraintLayout) os[0]).setTag(null);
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
