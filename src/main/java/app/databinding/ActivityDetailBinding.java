/*
 * Binds a layout of 28 view slots, rooted at a NestedScrollView, that includes two nested layouts,
 * and hands the located views and nested bindings to ChartDetailBinding. The public constructor
 * has mapBindings walk the view tree, guided by includes and viewsWithIds, into an Object array
 * indexed by slot. The private constructor then casts those slots into the superclass fields. No
 * variables are bound here, so the dirty flag only records that a rebind is due. Invalidation,
 * pending checks and execution are each forwarded to the two nested bindings.
 */
package app.databinding;

import android.view.View;

public final class ActivityDetailBinding extends ChartDetailBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slot 1 is the parent of two included layouts, whose bindings land in slots 2 and 3. The
        // size 28 matches the slot count later passed to mapBindings.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        includes.setIncludes(
            1,
            new String[] {"row_activity_bottomview", "row_activity_customer_bottomview"},
            new int[] {2, 3},
            new int[] {com.talvatec.mia.R.layout.row_activity_bottomview, com.talvatec.mia.R.layout.row_activity_customer_bottomview});
        // Maps each view id to a slot from 4 through 27. Slots 0 to 3 are the root, the include
        // parent and the two nested bindings, which are not keyed by id here.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.talvatec.mia.R.id.mainlay, 4);
        viewsWithIds.put(com.talvatec.mia.R.id.closedialogsheet, 5);
        viewsWithIds.put(com.talvatec.mia.R.id.rowactivity_rltvactivityimage, 6);
        viewsWithIds.put(com.talvatec.mia.R.id.rowActivityImage, 7);
        viewsWithIds.put(com.talvatec.mia.R.id.activityname, 8);
        viewsWithIds.put(com.talvatec.mia.R.id.secondconsview, 9);
        viewsWithIds.put(com.talvatec.mia.R.id.view7, 10);
        viewsWithIds.put(com.talvatec.mia.R.id.PendingRespondCount, 11);
        viewsWithIds.put(com.talvatec.mia.R.id.pendingrespondtext, 12);
        viewsWithIds.put(com.talvatec.mia.R.id.view4, 13);
        viewsWithIds.put(com.talvatec.mia.R.id.activitychatcount, 14);
        viewsWithIds.put(com.talvatec.mia.R.id.chattext, 15);
        viewsWithIds.put(com.talvatec.mia.R.id.view5, 16);
        viewsWithIds.put(com.talvatec.mia.R.id.activityrespondcount, 17);
        viewsWithIds.put(com.talvatec.mia.R.id.unrespondtext, 18);
        viewsWithIds.put(com.talvatec.mia.R.id.view6, 19);
        viewsWithIds.put(com.talvatec.mia.R.id.inoutformlay, 20);
        viewsWithIds.put(com.talvatec.mia.R.id.ActivityOutForm, 21);
        viewsWithIds.put(com.talvatec.mia.R.id.ActivityOutFormCount, 22);
        viewsWithIds.put(com.talvatec.mia.R.id.ActivityInForm, 23);
        viewsWithIds.put(com.talvatec.mia.R.id.ActivityInFormCount, 24);
        viewsWithIds.put(com.talvatec.mia.R.id.activityinoutchart, 25);
        viewsWithIds.put(com.talvatec.mia.R.id.linechart, 26);
        viewsWithIds.put(com.talvatec.mia.R.id.progressbar, 27);
    }

    public ActivityDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, includes, viewsWithIds));
    }
    private ActivityDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 3
        // (row_activity_customer_bottomview) is cast to ChartBinding and slot 2
        // (row_activity_bottomview) to TextViewsBinding. If either cast misses the include's
        // binding type, construction throws ClassCastException.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (ChartBinding) bindings[3]
            , (TextViewsBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.github.mikephil.charting.charts.LineChart) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        // Registering both nested bindings as contained lets them follow this binding's lifecycle
        // owner. From then on they are invalidated and executed through this class's methods.
        setContainedBinding(this.textViews);
        setContainedBinding(this.bottom);
        // Clears the binding tags read during mapping from the include parent and the root, so
        // they are not taken again as binding markers.
        this.legendLayout.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // Stores this binding as the root view's tag, so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class ever sets, and assigning it replaces the all-ones
                // start value. After construction the flag is therefore either 0 or 0x4.
                mDirtyFlags = 0x4L;
        }
        bottom.invalidateAll();
        textViews.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here, even when this binding's
        // own flag is clear.
        if (bottom.hasPendingBindings()) {
            return true;
        }
        if (textViews.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound directly in this layout, so execution only clears the flag and then
            // runs any pending bindings of bottom, then textViews.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottom);
        executeBindingsOn(textViews);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
