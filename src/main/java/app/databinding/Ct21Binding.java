/*
 * Binds a QuestionModel to a question row's remark text view. The view's text becomes the question
 * title, with '*' appended when the question is required, and setFontStyle styles the view from
 * the same question. setQuestion and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, derives the text, and writes
 * it only when a question change or a full rebind is pending. Bits 0x4 and 0x8 exist only inside
 * executeBindings, where they choose between the plain and the starred title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class Ct21Binding extends QuestionDetailBindingBase {

    /**
     * Maps layout view ids to their slots in the 8-slot bindings array filled by mapBindings.
     * Slots 0 and 1, the root frame and the remark text, are not listed here.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.ct_21_constLay, 2);
        viewIdIndex.put(R.id.ct_21_mainconstLay, 3);
        viewIdIndex.put(R.id.ct_21_constView, 4);
        viewIdIndex.put(R.id.ct_21_spinner, 5);
        viewIdIndex.put(R.id.ct_21_lnrQrCode, 6);
        viewIdIndex.put(R.id.ct_21_btnQrCode, 7);
    }
    
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 0x2. Bit 0x1 marks a new question.
     */
    public long dirtyFlags = -1L;
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setQuestion arriving during the
        // pass sets fresh bits and schedules another pass, so the change is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        boolean v1questionQuestionRequired = false;
        String f3questionQuestionTitleJavaLangObjectnullappendCharAndroidTextAppCompatTextViewremarkTextchar = null;
        QuestionModel v2question = this.question;
        String f5questionQuestionTitleAndroidTextAppCompatTextViewremarkTextjavalangStringnullappendCharAndroidTextAppCompatTextViewremarkTextchar = null;
        String f1questionQuestionTitle = null;
        // Any pending change (0x1 question, 0x2 full rebind) re-reads required. A null question
        // leaves it false, so the plain title path is taken.
        if ((dirtyFlags & 0x3L) != 0) {
                // read question.required
                if (v2question != null) {
                    v1questionQuestionRequired = v2question.getRequired();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (v1questionQuestionRequired) {
                        dirtyFlags |= 0x8L;
                    } else {
                        dirtyFlags |= 0x4L;
                    }
                }
        }
        // Mask 0xc matches either branch bit, so the title is read on every bound pass. The
        // starred copy is built only on the required branch 0x8; for example, title "Age" with
        // required true gives "Age*".
        if ((dirtyFlags & 0xcL) != 0) {
            // read question.questionTitle
            if (v2question != null) {
                f1questionQuestionTitle = v2question.getQuestionTitle();
            }
            if ((dirtyFlags & 0x8L) != 0) {
                f3questionQuestionTitleJavaLangObjectnullappendCharAndroidTextAppCompatTextViewremarkTextchar = androidx.activity.CommonHelpers.concat(f1questionQuestionTitle, '*');
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read question.required ? questionTitle + '*' : question.questionTitle
                f5questionQuestionTitleAndroidTextAppCompatTextViewremarkTextjavalangStringnullappendCharAndroidTextAppCompatTextViewremarkTextchar = (v1questionQuestionRequired) ? f3questionQuestionTitleJavaLangObjectnullappendCharAndroidTextAppCompatTextViewremarkTextchar : f1questionQuestionTitle;
        }

            // Both view updates run only when a question change or full rebind is pending, so a
            // pass with no bits set leaves the view untouched.
            if ((dirtyFlags & 0x3L) != 0) {
                                MagnitudeModelsKt.setFontStyle(this.remarkText, v2question);
                                BindingAdapters.setTextIfChanged(this.remarkText, f5questionQuestionTitleAndroidTextAppCompatTextViewremarkTextjavalangStringnullappendCharAndroidTextAppCompatTextViewremarkTextchar);
            }
    }
    private Ct21Binding(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
            // Passes the bound views to the base class in its constructor order: slot 7
            // (ct_21_btnQrCode), slot 2, slot 6 and slot 1 (remark text).
            super(bindingComponent, root, (AppCompatTextView) bindings[7],
                (ConstraintLayout) bindings[2],
                (LinearLayout) bindings[6],
                (AppCompatTextView) bindings[1]
                );
            final ConstraintLayout ct21conost = (ConstraintLayout) bindings[4];
            final ConstraintLayout ct21constLay = (ConstraintLayout) bindings[3];
            final Spinner ct21Spinner = (Spinner) bindings[5];
        // Clears the tags on the remark text and the root frame after mapBindings has located
        // these views, then stores this binding on the root under R.id.dataBinding.
        this.remarkText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass so the text and style are applied even before any question is
        // set.
        this.invalidateAll();
    }
    
    public Ct21Binding(DataBindingComponent bindingComponent,
                             View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndex));
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone already drives every update in
                // executeBindings.
                dirtyFlags = 0x2;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit from setQuestion or invalidateAll is set, until
            // executeBindings clears them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setQuestion(QuestionModel Question) {
        // The field is written before the flag so the pass triggered by requestRebind reads the
        // new question. A null question binds a null title.
        this.question = Question;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
}
