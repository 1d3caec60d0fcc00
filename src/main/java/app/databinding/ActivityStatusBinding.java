/*
 * Maps a seven-slot layout into SearchBaseBinding: the root, the common_toolbar include as
 * headerBinding, and five views found by id. The header is linked to this binding as its
 * container. invalidateAll, hasPendingBindings and executeBindings all reach the header as well,
 * so invalidating or flushing this binding does the same for the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

/**
 * Binding of the status filter screen (activity_status): the common_toolbar include under the root and the views
 * found by id. It binds no variables.
 */
public final class ActivityStatusBinding extends SearchBaseBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The seven slots are 0 for the root, 1 for the toolbar include, and 2 to 6 for the views
        // in sViewsWithIds. A new id needs a slot below this count and the same size in the
        // constructor's mapBindings call.
        sIncludes = new IncludedLayouts(7);
        // The includes hang directly under the root (slot 0).
        sIncludes.setIncludes(0,
                new String[] {"common_toolbar"},
                new int[] {1},
                new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectAllCheckBox, 2);
        sViewsWithIds.put(R.id.expandableList, 3);
        sViewsWithIds.put(R.id.emptyText, 4);
        sViewsWithIds.put(R.id.searchView, 5);
        sViewsWithIds.put(R.id.applyButton, 6);
    }

    /**
     * A value of -1 sets every bit, so a fresh binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot set in sIncludes or sViewsWithIds, or the cast
        // throws ClassCastException.
        super(bindingComponent,
                root,
                (CommonToolbarBinding) bindings[1],
                (AppCompatCheckBox) bindings[2],
                (ExpandableListView) bindings[3],
                (AppCompatTextView) bindings[4],
                (SearchView) bindings[5],
                (AppCompatButton) bindings[6]);
        setContainedBinding(this.headerBinding);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated along with this binding, so a full rebind also refreshes the
        // toolbar.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked only when this binding's own flags are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset in one locked step, so an invalidateAll from another thread
        // is not lost between them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables are bound here, so the pass only clears the flags and runs the includes.
        executeBindingsOn(headerBinding);
    }
}
