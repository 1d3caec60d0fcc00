/*
 * Binds the map detail screen layout. It walks the inflated view tree once, hands the toolbar and
 * header text view to ToolbarBindingBase, and tags the root with this binding. No variables are
 * bound, so the dirty flag only records that a rebind was requested, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talvatec.mia.R;

public final class ActivityMapDetailBinding extends ToolbarBindingBase {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root, and slots 1
     * to 3 match the casts in the private constructor.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.activity_common_toolbar, 1);
        viewIdIndex.put(R.id.mapdetail_txtHeader, 2);
        viewIdIndex.put(R.id.mapDetailActivityMapView, 3);
    }
    
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x1, so the binding
     * reports pending work from the start.
     */
    public long dirtyFlags = -1L;

    private ActivityMapDetailBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[1],
                (AppCompatTextView) bindings[2]);
        final FragmentContainerView mapView = (FragmentContainerView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    public ActivityMapDetailBinding(DataBindingComponent bindingComponent,
                                    View root) {
        // Four slots: the root plus the three ids in viewIdIndex, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndex));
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
