/*
 * Shows a repetitive group's name in the title of a row whose questions sit in a RecyclerView. The
 * constructor maps three slots, hands the views to RepetitiveDetailBinding and calls
 * invalidateAll, which schedules the first pass. setDetail stores a model and raises bit 0x1.
 * executeBindings then takes and clears the bits and writes the group name. Every read or write of
 * mDirtyFlags happens inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.RepetitiveDetailModel;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

/**
 * Binding of a repetitive group in the feedback detail (row_feedbackdetail_repetative): the group name of the
 * RepetitiveDetailModel goes into the title; the ConstraintLayout root holds the list of its questions.
 */
public final class RowFeedbackdetailRepetativeBinding extends RepetitiveDetailBinding {

    /**
     * The title and the list are found by id at slots 1 and 2. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleView, 1);
        sViewsWithIds.put(R.id.detailsList, 2);
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x2.
     */
    public long mDirtyFlags = -1L;

    public RowFeedbackdetailRepetativeBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2. A view added at slot 3 would need a size of 4 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RowFeedbackdetailRepetativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
                (AppCompatTextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2],
                bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites instead of ORing, so a pending 0x1 is dropped. The title is still
            // rewritten, because 0x2 passes the same 0x3 test.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDetail(RepetitiveDetailModel detail) {
        // The model is stored before the bit is raised, so a pass that sees 0x1 reads this model.
        this.detailModel = detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RepetitiveDetailModel detail = this.detailModel;
        // 0x1 is setDetail and 0x2 a full rebind; a null model clears the title.
        if ((dirtyFlags & 0x3L) != 0) {
            String groupName = null;
            if (detail != null) {
                groupName = detail.getGroupName();
            }
            BindingAdapters.setTextIfChanged(this.titleView, groupName);
        }
    }
}
