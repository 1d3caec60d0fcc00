/*
 * Binds the activity list screen: a drawer with a collapsing toolbar, toolbar icons for drag,
 * settings, notifications and analytics, a swipe-to-refresh list and a second set of tooltip
 * toolbar views. The constructor maps 21 views by id into slots, passes ten of them to the base
 * class in that class's parameter order and only type-checks the rest. No variables are bound, so
 * the flag only records whether a pass is pending, and a pass just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvatec.mia.R;

public final class FragmentActivityBinding extends CollapsingToolbarBinding {

    /**
     * Slot indexes for mapBindings; slot 0, the root, is not listed, and the highest index, 20,
     * gives the 21 slots.
     */
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.drawer_layout, 1);
        VIEW_IDS.put(R.id.toolbar_applay, 2);
        VIEW_IDS.put(R.id.collapsingToolbar, 3);
        VIEW_IDS.put(R.id.image, 4);
        VIEW_IDS.put(R.id.logologin, 5);
        VIEW_IDS.put(R.id.activitylistTxtSubHeader, 6);
        VIEW_IDS.put(R.id.activity_toolbar, 7);
        VIEW_IDS.put(R.id.activitytoolbarImgdrag, 8);
        VIEW_IDS.put(R.id.activitytoolbarSettings, 9);
        VIEW_IDS.put(R.id.activitytoolbarNotification, 10);
        VIEW_IDS.put(R.id.activitytoolbarAnalytics, 11);
        VIEW_IDS.put(R.id.mainbg2, 12);
        VIEW_IDS.put(R.id.swipeRefreshLayout, 13);
        VIEW_IDS.put(R.id.recyclerView, 14);
        VIEW_IDS.put(R.id.consLayoutInstruction, 15);
        VIEW_IDS.put(R.id.toolbar_applayTooltip, 16);
        VIEW_IDS.put(R.id.collapsingToolbarTooltip, 17);
        VIEW_IDS.put(R.id.activity_toolbarTooltip, 18);
        VIEW_IDS.put(R.id.activitytoolbarNotificationTooltip, 19);
        VIEW_IDS.put(R.id.activitytoolbarAnalyticsTooltip, 20);
    }

    public FragmentActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, VIEW_IDS));
    }

    private FragmentActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order differs from slot order: toolbar 7, sub-header 6, then analytics 11, drag 8,
        // notification 10 and settings 9 icons, collapsing toolbar 3, instruction layout 15, logo
        // 5 and root 0. The four icons share one type, so a swapped index would still compile but
        // bind the wrong view.
        super(bindingComponent, root
                , (Toolbar) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatImageView) bindings[11]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[9]
                , (CollapsingToolbarLayout) bindings[3]
                , (ConstraintLayout) bindings[15]
                , (AppCompatImageView) bindings[5]
                , (RelativeLayout) bindings[0]
        );
        // views without a field are still checked for their expected type
        Toolbar toolbarTooltip = (Toolbar) bindings[18];
        AppCompatImageView analyticsTooltipIcon = (AppCompatImageView) bindings[20];
        AppCompatImageView notificationTooltipIcon = (AppCompatImageView) bindings[19];
        CollapsingToolbarLayout collapsingToolbarTooltip = (CollapsingToolbarLayout) bindings[17];
        DrawerLayout drawerLayout = (DrawerLayout) bindings[1];
        RelativeLayout imageLayout = (RelativeLayout) bindings[4];
        RelativeLayout mainBackground = (RelativeLayout) bindings[12];
        RecyclerView recyclerView = (RecyclerView) bindings[14];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[13];
        AppBarLayout appBarLayout = (AppBarLayout) bindings[2];
        AppBarLayout appBarLayoutTooltip = (AppBarLayout) bindings[16];
        // The root reached the base as rootLayout; its tag, used by data binding while mapping
        // views, is cleared now that mapping is done.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The flag is not read here; clearing it is the whole pass.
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
            // Any nonzero value means a pass is pending; apart from the initial -1, this class
            // writes only 1 and 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
