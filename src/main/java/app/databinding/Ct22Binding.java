/*
 * Binds a QuestionModel to a question row's hint text and root frame. The hint shows the question
 * title, suffixed with '*' when required, and the question also sets the font style on the hint
 * and the bottom margin on the frame. setQuestion and invalidateAll record work in mDirtyFlags
 * (0x1 for question, 0x2 for full rebind) and request a rebind. executeBindings consumes the flags
 * under the lock and applies all three view updates in one block.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.talvatec.data.QuestionModel;

public final class Ct22Binding extends EditQuestionBinding {

    /**
     * Lists the id-matched views and their slots in the 4-slot bindings array. Slots 0 and 1, the
     * root frame and the hint text, are not listed.
     */
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.talvatec.mia.R.id.ct_22_constLay, 2);
        viewsWithIds.put(com.talvatec.mia.R.id.ct_22_txtDate, 3);
    }
    // views
    public final FrameLayout mboundView0;

    public Ct22Binding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }
    private Ct22Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands slot 2 (ct_22_constLay), slot 3 (ct_22_txtDate) and slot 1 (the hint text) to the
        // base class.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.hintText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after clearing the tags that mapBindings used on
        // the hint and the frame.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 so the next pass updates the text, style and margin even when no
                // question has been set.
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
    public void setQuestion(QuestionModel question) {
        this.questionModel = question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags together, so a setQuestion racing this pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.talvatec.data.QuestionModel questionModel = this.questionModel;
        java.lang.String titleText = null;
        java.lang.String questionModelQuestionTitle = null;
        boolean methodResultQuestionModelRequired = false;
        java.lang.String questionModelQuestionTitleAppendCharAsteriskChar42 = null;

        // A pending question or full rebind re-reads required, then marks 0x8 for required or 0x4
        // for not required. These two bits live only in this local copy.
        if ((dirtyFlags & 0x3L) != 0) {


                if (questionModel != null) {
                    methodResultQuestionModelRequired = questionModel.getRequired();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(methodResultQuestionModelRequired) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Either branch bit reads the title, but only 0x8 builds the starred copy; for example,
        // "Date" becomes "Date*".
        if ((dirtyFlags & 0xcL) != 0) {
                if (questionModel != null) {
                    questionModelQuestionTitle = questionModel.getQuestionTitle();
                }
                if ((dirtyFlags & 0x8L) != 0) {
                    questionModelQuestionTitleAppendCharAsteriskChar42 = androidx.activity.CommonHelpers.concat(questionModelQuestionTitle, '*');
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null question, required stays false and the title stays null, so titleText is
            // null.
            titleText = methodResultQuestionModelRequired ? questionModelQuestionTitleAppendCharAsteriskChar42 : questionModelQuestionTitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The text is set before the style and margin, and all three run together whenever 0x1
            // or 0x2 was pending.
            app.binding.BindingAdapters.setTextIfChanged(this.hintText, titleText);
            com.talvatec.data.MagnitudeModelsKt.setFontStyle(this.hintText, questionModel);
            com.talvatec.data.MagnitudeModelsKt.setBottomMargin(this.mboundView0, questionModel);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
