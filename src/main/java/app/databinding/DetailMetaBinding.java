/*
 * Binds a layout with edited-by and created-on text views and a divider but no data: it maps the
 * views, clears the root layout's binding tag, registers itself on the root view and keeps a dirty
 * flag that each rebind simply zeroes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class DetailMetaBinding extends PlainBinding {
    public DetailMetaBinding(DataBindingComponent component, View root) {
        super(component, root);
        // The base constructor takes no views, so super can run first and the mapping follow.
        // Slots 1 to 3 come from the id table, and slot 0 is the root layout found through its
        // binding tag.
        final Object[] bindings = ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds);
        AppCompatTextView createdOn = (AppCompatTextView) bindings[2];
        AppCompatTextView editedBy = (AppCompatTextView) bindings[1];
        View viewDivider = (View) bindings[3];
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtEditedBy, 1);
        sViewsWithIds.put(R.id.txtCreatedOn, 2);
        sViewsWithIds.put(R.id.viewDivider, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The field starts at -1, and invalidateAll() at the end of the constructor sets it to 1.
     */
    public long dirtyFlags = -1;
}
