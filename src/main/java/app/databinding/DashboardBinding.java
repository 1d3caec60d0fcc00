/*
 * Binds a dashboard layout of two expandable sections, a content container and a bottom navigation
 * bar with a home image. The public constructor maps the view tree into six slots with no
 * includes. The private constructor passes the root, the expandable layout in slot 3, the
 * navigation bar and the home image to the base class, type-checks the other slots, tags the root
 * and marks the binding dirty. mDirtyFlags, read and written under the object's lock, is the only
 * state behind the binding lifecycle methods.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvatec.mia.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class DashboardBinding extends BottomNavExpandableBinding {

    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.expandable_layout_0, 1);
        VIEW_IDS.put(R.id.dashboard_container, 2);
        VIEW_IDS.put(R.id.expandable_layout_1, 3);
        VIEW_IDS.put(R.id.nav_view, 4);
        VIEW_IDS.put(R.id.nav_view_homeimage, 5);
    }

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root; VIEW_IDS fills slots 1 to 5 by view ID.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]
                , (ExpandableLayout) bindings[3]
                , (BottomNavigationView) bindings[4]
                , (AppCompatImageView) bindings[5]
        );
        // views without a field are still checked for their expected type
        FrameLayout dashboardContainer = (FrameLayout) bindings[2];
        ExpandableLayout firstExpandableLayout = (ExpandableLayout) bindings[1];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings reports true until the next executeBindings clears
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
