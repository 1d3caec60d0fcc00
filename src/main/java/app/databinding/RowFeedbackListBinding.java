/*
 * Holds the views of a feedback list row for its base class and binds no data of its own. The
 * constructor maps the layout once through ViewDataBinding.mapBindings, hands the resulting views
 * to the superclass in the order its constructor expects, and registers this binding on the root.
 * The dirty flags only track whether a pass is pending, and executeBindings() clears them without
 * touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class RowFeedbackListBinding extends DetailsBaseBinding {

    // Layout view ids mapped to their index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 through 36 of the array, one id per slot, leaving slot 0 for the root
        // view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_cardview, 1);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_cardParent, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_linHeader, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowInOutFormTxtRefNo, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowInOutFormImgStatusIcon, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowInOutFormTxtStatusDateTime, 6);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowInOutFormImgMobiLink, 7);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowInOutFormImgResolveUnResolve, 8);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowInOutFormImgMore, 9);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_line, 10);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_informheader, 11);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_InRefNum, 12);
        sViewsWithIds.put(com.talvatec.mia.R.id.kcsImageView_inTypeMore, 13);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_relParent2, 14);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_imgInOut, 15);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_imgPosNeg, 16);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_txtPI, 17);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_constLayFailedItems, 18);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_txtFailedItems, 19);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_txtFailedItemsCount, 20);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_txtCaptureDate, 21);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_flag, 22);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_relParent, 23);
        sViewsWithIds.put(com.talvatec.mia.R.id.arrowLeft, 24);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_txtUserName, 25);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_txtDetail, 26);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_expand, 27);
        sViewsWithIds.put(com.talvatec.mia.R.id.cvOutFormSection, 28);
        sViewsWithIds.put(com.talvatec.mia.R.id.rvOutFormSection, 29);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_relChat, 30);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_imgAction, 31);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_txtUnreadActionCount, 32);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_txtLastAction, 33);
        sViewsWithIds.put(com.talvatec.mia.R.id.inFormBindView, 34);
        sViewsWithIds.put(com.talvatec.mia.R.id.rowfeedback_imgBind, 35);
        sViewsWithIds.put(com.talvatec.mia.R.id.inOutFormRcycler, 36);
    }
    /**
     * Starts at all ones, and the constructor's invalidateAll() replaces that with 1. Both values
     * are nonzero, so a pass is pending from construction until the first executeBindings().
     */
    public long mDirtyFlags = -1L;

    public RowFeedbackListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 37 slots cover indices 0 to 36, and passing null for included layouts means none are
        // mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }
    private RowFeedbackListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not the slot numbers: slot 24 comes first
        // and slot 0 second. Each of the 25 views handed over is cast to a concrete widget class,
        // so a view whose type changes in the layout fails here with a ClassCastException.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
        );
        // Clears the layout tag on the root, which the superclass stored as headerLayout. It runs
        // after super, so that field is already set.
        this.headerLayout.setTag(null);
        // Registers the binding on the root under R.id.dataBinding, so it can be recovered from
        // the view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Leaves mDirtyFlags at 1, so hasPendingBindings() reports true until the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending value with 1. There is no data to rebind, so the value only
                // marks a pass as due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that executeBindings() uses to clear the flags, so the
            // answer matches what that pass will consume.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, and hasPendingBindings() returns false
            // afterwards until invalidateAll() runs again.
            mDirtyFlags = 0L;
        }
    }

    /**
     * Inflates row_feedback_list without a DataBindingComponent, and attachToParent decides
     * whether the row is added to parent.
     */
    public static RowFeedbackListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_feedback_list, parent,
                attachToParent, null);
    }
}
