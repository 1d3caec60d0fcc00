/*
 * Binds a question model onto a layout with a title, an edit text and a digit text view. It sets
 * the title text, the title's font style and the root frame's bottom margin. setQuestion and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings swaps the bits out
 * for zero under the object's lock and recomputes only what those bits call for. Required
 * questions show the title with '*'.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class Ct19Binding extends QuestionInputBinding3 {

    /**
     * Slot numbers of id-mapped views in the 6-slot array; slot 0 (the root frame) and slot 1 (the
     * title) are not listed, and the casts in the private constructor must use the same numbers.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_19_constLay, 2);
        sViewsWithIds.put(R.id.ct_19_constEditText, 3);
        sViewsWithIds.put(R.id.ct_19_edtText, 4);
        sViewsWithIds.put(R.id.ct_19_tvEditDigit, 5);
    }

    // 0x1: question changed, 0x2: everything invalidated, 0x4/0x8: question not required / required
    public long mDirtyFlags = -1L;

    public Ct19Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                null, sViewsWithIds));
    }

    private Ct19Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[2],
                (AppCompatEditText) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5]);
        this.titleText.setTag(null);
        final FrameLayout mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0 = mboundView0;
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the -1 start value with 0x2, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
    public final void setQuestion(QuestionModel Question) {
        // Stored before the flag is set, so the rebind requested below sees the new question.
        this.question = Question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local, so all reads below use one question even if setQuestion runs during
        // this pass.
        com.talvatec.data.QuestionModel question = this.question;
        boolean questionRequired = false;
        java.lang.String questionQuestionTitle = null;
        java.lang.String questionQuestionTitleAppendCharQuestionQuestionTitleRequiredQuestionQuestionTitleAppendCharQuestionQuestionTitleRequired = null;

        // A null question leaves questionRequired false, so the plain-title bit 0x4 is chosen and
        // the title text becomes null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (question != null) {
                questionRequired = question.getRequired();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (questionRequired) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // 0xc is 0x4 | 0x8. Example: a required question after setQuestion turns 0x1 into 0x9, and
        // 0x9 & 0xc = 0x8, so the title is read and the starred form is built.
        if ((dirtyFlags & 0xcL) != 0) {

            if (question != null) {
                questionQuestionTitle = question.getQuestionTitle();
            }

            if ((dirtyFlags & 0x8L) != 0) {
                // required questions show the title followed by '*'
                questionQuestionTitleAppendCharQuestionQuestionTitleRequiredQuestionQuestionTitleAppendCharQuestionQuestionTitleRequired = androidx.activity.CommonHelpers.concat(questionQuestionTitle, '*');
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setTextIfChanged(this.titleText, questionRequired ? questionQuestionTitleAppendCharQuestionQuestionTitleRequiredQuestionQuestionTitleAppendCharQuestionQuestionTitleRequired : questionQuestionTitle);

            MagnitudeModelsKt.setFontStyle(this.titleText, question);

            MagnitudeModelsKt.setBottomMargin(this.mboundView0, question);
        }
    }

    public final FrameLayout mboundView0;
}
