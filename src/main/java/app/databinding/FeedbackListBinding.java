/*
 * Binds the feedback list screen, which pulls in six nested layout bindings through include tags
 * as well as 25 id-mapped views. mapBindings fills a 35-slot array: slots 0 to 3 are the parents
 * of the includes, 4 to 9 are the included bindings, and 10 to 34 are the views from viewIdIndex.
 * The constructor passes these to MainScreenBindingBase, then links each included binding back to
 * this one. Invalidation, the pending check and binding execution therefore all cascade from this
 * binding to its six children, always in the same order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.mia.R;

public final class FeedbackListBinding extends MainScreenBindingBase {

    /**
     * Records which include tags sit under which parent slot. The capacity 35 equals the array
     * size passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(35);
        // Parent slot 0 holds one common_toolbar include, bound into slot 4. The name, slot and
        // layout arrays run in step, one entry per include.
        includedLayouts.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {4},
            new int[] {R.layout.common_toolbar});
        includedLayouts.setIncludes(1, 
            new String[] {"row_feedback_bottom_view"},
            new int[] {5},
            new int[] {R.layout.row_feedback_bottom_view});
        // Parent slot 2 holds three includes at once, landing in slots 6, 7 and 8 in the order
        // their names are listed.
        includedLayouts.setIncludes(2, 
            new String[] {"activity_new_advance_filter", "bottom_sheet_feedbacklist_more_new", "dialog_activity_menu_feedback_list" },
            new int[] {6, 7, 8},
            new int[] {R.layout.activity_new_advance_filter, R.layout.bottom_sheet_feedbacklist_more_new, R.layout.dialog_activity_menu_feedback_list});
        // A second common_toolbar include, under parent slot 3, gets its own binding in slot 9,
        // separate from the one in slot 4.
        includedLayouts.setIncludes(3, 
            new String[] {"common_toolbar"},
            new int[] {9},
            new int[] {R.layout.common_toolbar});
        
        // Id-mapped views start at 10, right after the last include slot, so no two entries share
        // a slot.
        viewIdIndex.put(R.id.feedbackTitleTv, 10);
        viewIdIndex.put(R.id.guidelineFeedback, 11);
        viewIdIndex.put(R.id.feedbackSubtitleTv, 12);
        viewIdIndex.put(R.id.feedbackToolbarCb, 13);
        viewIdIndex.put(R.id.dividerView6, 14);
        viewIdIndex.put(R.id.feedbackOfflineView, 15);
        viewIdIndex.put(R.id.feedbackOfflineTv, 16);
        viewIdIndex.put(R.id.feedbackMainView, 17);
        viewIdIndex.put(R.id.feedbackNoRecordsTv, 18);
        viewIdIndex.put(R.id.swipeFeedbackContainer, 19);
        viewIdIndex.put(R.id.feedbackRecycleView, 20);
        viewIdIndex.put(R.id.backTopBtn, 21);
        viewIdIndex.put(R.id.feedbackMapView, 22);
        viewIdIndex.put(R.id.feedbackBottomView, 23);
        viewIdIndex.put(R.id.feedbackLeftArrow, 24);
        viewIdIndex.put(R.id.feedbackRecordsCountTv, 25);
        viewIdIndex.put(R.id.feedbackRightArrow, 26);
        viewIdIndex.put(R.id.feedbackTitleTvToolTip, 27);
        viewIdIndex.put(R.id.feedbackSubtitleTvToolTip, 28);
        viewIdIndex.put(R.id.feedbackToolbarCbToolTip, 29);
        viewIdIndex.put(R.id.feedbackHeaderViewToolTip, 30);
        viewIdIndex.put(R.id.sortListView, 31);
        viewIdIndex.put(R.id.feedbackSortTv, 32);
        viewIdIndex.put(R.id.feedbackSortSubTv, 33);
        viewIdIndex.put(R.id.guideline, 34);
    }
    
    /**
     * invalidateAll sets this to 0x40. Pending work in the children is tracked by their own flags,
     * not here.
     */
    public long dirtyFlags = -1L;
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

            // This binding has no expressions of its own, so after clearing its flags, all that
            // remains is to run each included binding's pending work.
            executeBindingsOn(this.toolbarLayout);
            executeBindingsOn(this.searchBar);
            executeBindingsOn(this.advanceFilter);
            executeBindingsOn(this.summary);
            executeBindingsOn(this.feedbackMenu);
            executeBindingsOn(this.toolbarLayoutSecondary);
    }

    private FeedbackListBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
            // The casts follow the slot layout: parent layouts come from slots 0 to 3, included
            // bindings from 4 to 9, and id-mapped views from 10 upward. A cast that does not match
            // the view in the inflated layout throws ClassCastException during construction.
            super(bindingComponent, root, (AppCompatImageButton) bindings[21],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1],
                (SortFilterBinding) bindings[5],
                (ConstraintLayout) bindings[22],
                (AppCompatTextView) bindings[18],
                (AppCompatTextView) bindings[16],
                (AppCompatTextView) bindings[25],
                (RecyclerView) bindings[20],
                (AppCompatTextView) bindings[10],
                (CommonToolbarBinding) bindings[4],
                (AppCompatCheckBox) bindings[13],
                (CommonToolbarBinding) bindings[9],
                (AdvanceFilterBinding) bindings[6],
                (CoordinatorLayout) bindings[2],
                (SummaryBaseBinding) bindings[7],
                (DialogFeedbackMenuBinding) bindings[8],
                (ConstraintLayout) bindings[31],
                (SwipeRefreshLayout) bindings[19],
                (ConstraintLayout) bindings[3]
                );
            final ConstraintLayout feedbackBottomView = (ConstraintLayout) bindings[23];
            final ConstraintLayout feedbackHeaderViewToolTip = (ConstraintLayout) bindings[30];
            final AppCompatImageView feedbackLeftArrow = (AppCompatImageView) bindings[24];
            final ConstraintLayout feedbackMainView = (ConstraintLayout) bindings[17];
            final ConstraintLayout feedbackOfflineView = (ConstraintLayout) bindings[15];
            final View feedbackOfflineViewSeparator = (View) bindings[14];
            final AppCompatImageView feedbackRightArrow = (AppCompatImageView) bindings[26];
            final AppCompatTextView feedbackSortSubTv = (AppCompatTextView) bindings[33];
            final AppCompatTextView feedbackSortTv = (AppCompatTextView) bindings[32];
            final AppCompatTextView feedbackSubtitleTv = (AppCompatTextView) bindings[12];
            final AppCompatTextView feedbackSubtitleTvToolTip = (AppCompatTextView) bindings[28];
            final AppCompatTextView feedbackTitleTvToolTip = (AppCompatTextView) bindings[27];
            final AppCompatCheckBox feedbackToolbarCbToolTip = (AppCompatCheckBox) bindings[29];
            final Guideline guideline = (Guideline) bindings[34];
            final Guideline guidelineFeedback = (Guideline) bindings[11];
        // The data binding library marks bound views with tags at layout time so that mapBindings
        // can place them in slots. Once they are mapped, these tags are cleared.
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        final ViewDataBinding searchBarBinding = this.searchBar;
        if (searchBarBinding != null) {
            // Setting mContainingBinding makes the child hand its rebind requests to this binding,
            // so one scheduled pass runs them all through executeBindings above.
            searchBarBinding.mContainingBinding = this;
        }
        final ViewDataBinding toolbarBinding = this.toolbarLayout;
        if (toolbarBinding != null) {
            toolbarBinding.mContainingBinding = this;
        }
        final ViewDataBinding secondaryToolbarBinding = this.toolbarLayoutSecondary;
        if (secondaryToolbarBinding != null) {
            secondaryToolbarBinding.mContainingBinding = this;
        }
        final ViewDataBinding advanceFilterBinding = this.advanceFilter;
        if (advanceFilterBinding != null) {
            advanceFilterBinding.mContainingBinding = this;
        }
        this.coordinatorLayout.setTag(null);
        final ViewDataBinding summaryBinding = this.summary;
        if (summaryBinding != null) {
            summaryBinding.mContainingBinding = this;
        }
        final ViewDataBinding feedbackMenuBinding = this.feedbackMenu;
        if (feedbackMenuBinding != null) {
            feedbackMenuBinding.mContainingBinding = this;
        }
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs only after every child is linked, so the child invalidations inside invalidateAll
        // already route their rebind requests through this binding.
        this.invalidateAll();
    }
    
    public FeedbackListBinding(DataBindingComponent bindingComponent,
                               View root) {
        // 35 slots: 4 include parents, 6 included bindings and 25 id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, includedLayouts, viewIdIndex));
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is assigned rather than OR-ed. The children are then invalidated in the
                // same order that executeBindings runs them.
                dirtyFlags = 0x40;
        }
        this.toolbarLayout.invalidateAll();
        this.searchBar.invalidateAll();
        this.advanceFilter.invalidateAll();
        this.summary.invalidateAll();
        this.feedbackMenu.invalidateAll();
        this.toolbarLayoutSecondary.invalidateAll();
        // Each child's invalidateAll has already forwarded its request here through
        // mContainingBinding, so this schedules one pass that covers the whole screen.
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        
        // Own flags are checked first. After that, the first child with pending work makes the
        // whole screen report pending, so a result of false means none of the six children has
        // work either.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (advanceFilter.hasPendingBindings()) {
            return true;
        }
        if (summary.hasPendingBindings()) {
            return true;
        }
        if (feedbackMenu.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayoutSecondary.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
