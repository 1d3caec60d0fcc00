/*
 * Binds one QuestionModel to a question row view. The constructor maps eight view slots, passes
 * slots 1 to 7 up to the superclass and keeps slot 0 here, then calls invalidateAll for the first
 * pass. setQuestion and invalidateAll raise bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings takes and clears those bits, and when either is set it writes
 * the title text, font style and bottom margin from the current question.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

/**
 * Binding of question row ct_14: the question title (with a trailing '*' when the question is required)
 * goes into the tagged title view; the other views are found by id. Slot 0 is the FrameLayout root.
 */
public final class Ct14Binding extends QuestionRadioBinding2 {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; the slot count of 8
     * passed there must stay above the highest slot, 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_14_constLay, 2);
        sViewsWithIds.put(R.id.ct_14_constEditText, 3);
        sViewsWithIds.put(R.id.ct_14_edtText, 4);
        sViewsWithIds.put(R.id.ct_14_radioBtn_Yes, 5);
        sViewsWithIds.put(R.id.ct_14_radioBtn_No, 6);
        sViewsWithIds.put(R.id.ct_14_radioGroup, 7);
    }

    public final FrameLayout rootFrame;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;

    public Ct14Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private Ct14Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, so the title view from slot 1 comes
        // last.
        super(bindingComponent,
                root,
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3],
                (AppCompatEditText) bindings[4],
                (AppCompatRadioButton) bindings[5],
                (AppCompatRadioButton) bindings[6],
                (RadioGroup) bindings[7],
                (AppCompatTextView) bindings[1]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending 0x1, since 0x2 alone already drives the whole
            // pass.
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
    public void setQuestion(QuestionModel question) {
        this.mQuestion = question;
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
            // Because the flags are copied and cleared under the lock, a setQuestion during the
            // pass raises a fresh bit and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionModel question = this.mQuestion;
        String title = null;
        // 0x1 is setQuestion and 0x2 a full rebind; a required question gets a trailing '*'.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null question leaves title null, so the text is cleared while the font and margin
            // helpers still receive null.
            if (question != null) {
                title = question.getQuestionTitle();
                if (question.getRequired()) {
                    title = androidx.activity.CommonHelpers.concat(title, '*');
                }
            }
            BindingAdapters.setTextIfChanged(this.titleText, title);
            MagnitudeModelsKt.setFontStyle(this.titleText, question);
            MagnitudeModelsKt.setBottomMargin(this.rootFrame, question);
        }
    }
}
