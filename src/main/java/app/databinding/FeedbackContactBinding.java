/*
 * Binding for a feedback contact info row: a card, a title, an image, a main text, an attachment
 * container and label and answer text pairs for born, age, gender and citizenship, with no bound
 * variables. The constructor maps seventeen slots, passes fifteen views to the superclass in its
 * own order, tags the root and marks the binding dirty. executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class FeedbackContactBinding extends ContactInfoRowBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 16 come from these ids; slot 0 is the contact card passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_feedbackdetail_contactinfo_constraint, 1);
        sViewsWithIds.put(R.id.row_feedbackdetail_contactinfo_txttitle, 2);
        sViewsWithIds.put(R.id.saIdMainLayout, 3);
        sViewsWithIds.put(R.id.ivValidNumber, 4);
        sViewsWithIds.put(R.id.tvMain, 5);
        sViewsWithIds.put(R.id.saIdChildLayout, 6);
        sViewsWithIds.put(R.id.tvSABorn, 7);
        sViewsWithIds.put(R.id.tvSABornAnswer, 8);
        sViewsWithIds.put(R.id.tvSAAge, 9);
        sViewsWithIds.put(R.id.tvSAAgeAnswer, 10);
        sViewsWithIds.put(R.id.tvSAGender, 11);
        sViewsWithIds.put(R.id.tvSAGenderAnswer, 12);
        sViewsWithIds.put(R.id.tvSACitizenship, 13);
        sViewsWithIds.put(R.id.tvSACitizenshipAnswer, 14);
        sViewsWithIds.put(R.id.row_feedbackdetail_contactinfo_lnrAttachment, 15);
        sViewsWithIds.put(R.id.row_feedbackdetail_contactinfo_lnrRepetativeGroup, 16);
    }

    public long mDirtyFlags = -1L;

    public FeedbackContactBinding(DataBindingComponent bindingComponent, View root) {
        // 17 is the slot count, one past the highest index 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                null, sViewsWithIds));
    }

    private FeedbackContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each label comes just before its answer in the superclass order, but age (slots 9, 10)
        // comes before born (7, 8), and citizenship (13, 14) comes before gender (11, 12).
        super(bindingComponent, root, (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[15], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12]);

        this.contactCard.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This class uses 0x2 as its full-invalidate bit; any nonzero value counts as pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variables are bound, so executing only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
