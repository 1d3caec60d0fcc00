/*
 * Finds the screen's views in 21 slots through mapBindings and hands them to the SearchFormBinding
 * base. A bit mask records which values changed. Each setter stores its value, sets its bit under
 * the lock, notifies observers and requests a rebind. executeBindings later takes and clears the
 * mask, pushes only the texts whose bit or the full-rebind bit is set, and then runs the three
 * included bindings. Because the constructor calls invalidateAll, the first pass pushes every
 * text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

/**
 * Binding of the action chat screen (activity_action_chat_list): the CoordinatorLayout root holds the
 * common_toolbar, bottombar_attachment_list and row_actionlist_bottombar includes; the other views are found by
 * id. The start and end dates go into their texts and the search text into the message input; refresh()
 * rebinds everything.
 */
public final class ActionChatListBinding extends SearchFormBinding {

    /**
     * The slot count of 21 must equal the count passed to mapBindings in the public constructor,
     * and that count is one more than the highest slot, 20.
     */
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(21);
        // The includes hang directly under the root (slot 0).
        sIncludes.setIncludes(0,
                new String[] {"common_toolbar", "bottombar_attachment_list", "row_actionlist_bottombar"},
                new int[] {1, 2, 3},
                new int[] {R.layout.common_toolbar, R.layout.bottombar_attachment_list, R.layout.row_actionlist_bottombar});
        // Each id's slot must match the cast at that index in the private constructor, for example
        // searchTextInput at slot 6 is cast to AppCompatMultiAutoCompleteTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.resultsRecyclerView, 5);
        sViewsWithIds.put(R.id.searchTextInput, 6);
        sViewsWithIds.put(R.id.searchIcon, 7);
        sViewsWithIds.put(R.id.clearIcon, 8);
        sViewsWithIds.put(R.id.historyRecyclerView, 9);
        sViewsWithIds.put(R.id.searchLayout, 10);
        sViewsWithIds.put(R.id.startDateText, 11);
        sViewsWithIds.put(R.id.endDateText, 12);
        sViewsWithIds.put(R.id.filtersLayout, 13);
        sViewsWithIds.put(R.id.contentLayout, 14);
        sViewsWithIds.put(R.id.mainLayout, 15);
        sViewsWithIds.put(R.id.refreshIcon, 16);
        sViewsWithIds.put(R.id.swipeRefresh, 17);
        sViewsWithIds.put(R.id.resultCard, 18);
        sViewsWithIds.put(R.id.scrollView, 19);
        sViewsWithIds.put(R.id.resultText, 20);
    }

    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = -1L;

    public ActionChatListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActionChatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (RecyclerView) bindings[4],
                (RecyclerView) bindings[5],
                (AppCompatMultiAutoCompleteTextView) bindings[6],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[8],
                (RecyclerView) bindings[9],
                (ConstraintLayout) bindings[10],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12],
                (CoordinatorLayout) bindings[0],
                (CommonToolbarBinding) bindings[1],
                (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[14],
                (CoordinatorLayout) bindings[15],
                (AppCompatImageView) bindings[16],
                (SwipeRefreshLayout) bindings[17],
                (CardView) bindings[18],
                (NestedScrollView) bindings[19],
                (RecyclerImageBinding) bindings[2],
                (RadioOptionBinding2) bindings[3],
                (AppCompatTextView) bindings[20]);
        // Registers each included binding as contained in this one.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.recyclerImage);
        setContainedBinding(this.options);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 drops any pending 0x1 to 0x8 bits. executeBindings tests each text
            // together with 0x10, though, so all three texts are still pushed.
            mDirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        recyclerImage.invalidateAll();
        options.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock. The includes are asked afterwards, outside it,
            // and the first one with pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (recyclerImage.hasPendingBindings()) {
            return true;
        }
        if (options.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setStartDate(String startDate) {
        // The field is stored before the bit is raised, so a pass that sees 0x1 also reads the new
        // date. The other setters follow the same order.
        this.startDate = startDate;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setEndDate(String endDate) {
        this.endDate = endDate;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setOutData(OutDataModel outData) {
        // Bit 0x8 still causes notifyChange and a rebind request, but the pass binds no view to
        // it.
        this.outData = outData;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * A refresh is a full invalidation of this binding and its includes.
     */
    @Override
    public void refresh() {
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The mask is read and cleared under the lock. A setter that runs during the pass sets its
        // bit again, and that change is handled on the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 start date, 0x2 end date, 0x4 search text, 0x8 outData (kept for the screen, bound to no view),
        // 0x10 a full rebind.
        if ((dirtyFlags & 0x11L) != 0) {
            // After setStartDate alone the mask is 0x1. 0x1 & 0x11 is nonzero, so the start date
            // is pushed, while 0x1 & 0x12 and 0x1 & 0x14 are 0, so the other two texts are left
            // alone.
            BindingAdapters.setTextIfChanged(this.startDateText, this.startDate);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdapters.setTextIfChanged(this.endDateText, this.endDate);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setTextIfChanged(this.searchTextInput, this.searchText);
        }
        // The includes run on every pass, whatever this binding's own mask holds.
        executeBindingsOn(toolbar);
        executeBindingsOn(recyclerImage);
        executeBindingsOn(options);
    }
}
