/*
 * Binds a QuestionModel to a date question row. The label shows the question title, with a
 * trailing '*' when the question is required, and the label's font style and the root frame's
 * bottom margin come from the same model. setQuestion and invalidateAll only raise bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * object lock and then updates the views. Bit 0x1 marks a new question and 0x2 a full refresh,
 * while 0x4 and 0x8 are set inside executeBindings to choose the plain or starred title.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class Ct8Binding extends BaseQuestionDateBinding {

    /**
     * Maps layout view ids to slots of the array that mapBindings fills: constraint layout 2, date
     * text 3, date picker 4; slot 0 is the root and slot 1, the label, is not listed here.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public final android.widget.FrameLayout mboundView0;

    static {
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_8_constLay, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_8_txtDate, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_8_datePicker, 4);
    }

    public Ct8Binding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Five slots cover indexes 0 to 4, and null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private Ct8Binding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.label.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass runs as a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setQuestion(com.talvatec.data.QuestionModel Question) {
        // Stores the model before raising bit 0x1, so the pass that the rebind request schedules
        // reads the new question.
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionModel question = mQuestion;
        java.lang.String txtLable = null;
        boolean QuestionRequired = false;
        java.lang.String questionTitle = null;
        java.lang.String requiredQuestionTitle = null;

        // 0x3 is set when a question was set or everything was invalidated; a null question leaves
        // required false, so the 0x4 path is taken.
        if ((dirtyFlags & 0x3L) != 0) {
                if (question != null) {
                    QuestionRequired = question.getRequired();
                }
                if (QuestionRequired) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
        }
        // 0xc catches either branch bit, so the title is read in both cases; only the 0x8 branch
        // builds the starred copy, e.g. a required "Date of visit" becomes "Date of visit*".
        if ((dirtyFlags & 0xcL) != 0) {
                if (question != null) {
                    questionTitle = question.getQuestionTitle();
                }
                if ((dirtyFlags & 0x8L) != 0) {
                    // required questions get a trailing '*'
                    requiredQuestionTitle = androidx.activity.CommonHelpers.concat(questionTitle, '*');
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null question both strings stay null, so the label text is set to null.
                txtLable = (QuestionRequired) ? (requiredQuestionTitle) : (questionTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, txtLable);
            MagnitudeModelsKt.setFontStyle(this.label, question);
            MagnitudeModelsKt.setBottomMargin(this.mboundView0, question);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
