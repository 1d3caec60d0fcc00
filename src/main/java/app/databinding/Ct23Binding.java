/*
 * Binds a QuestionModel to a question row with a label and an image. The label shows the question
 * title, with '*' appended when the question is required; setFontStyle styles the label and
 * setBottomMargin adjusts the root frame. The setter and invalidateAll mark bits in dirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits, works out the label text
 * through the 0x4/0x8 branch bits, and then pushes the text, style and margin in one step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class Ct23Binding extends QuestionItemBinding {
    /**
     * Lists the id-matched views and their slots in the 5-slot bindings array. It is filled in the
     * static block at the end of the class, which runs before any constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds the root frame from slot 0, the view whose bottom margin follows the question.
     */
    public final FrameLayout frameLayout;
    /**
     * Bits are 0x1 question and 0x2 set by invalidateAll(). Within executeBindings() only, 0x4 and 0x8 mark required false
     * and true.
     */
    public long dirtyFlags = -1;

    public Ct23Binding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns one slot per bound view, placing id-matched views
        // by sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private Ct23Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (ct_23_constLay), slot 4 (the image) and slot 1 (the label) go to the base class.
        // Slot 3's layout is only cast into a local.
        super(bindingComponent, root, (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[1]);
        ConstraintLayout constView = (ConstraintLayout) bindings[3];
        this.label.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding after clearing the mapping tags
        // from the label and the frame.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 so the next pass updates the label, style and margin even with no
            // question set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        boolean modelRequired = false;
        String labelAndroidStringQuestionTitleModelRequiredBooleanStringAndroidStringQuestionTitle1Char = null;
        String labelAndroidStringQuestionTitle = null;
        String labelAndroidStringQuestionTitleModelQuestionTitle = null;
        // Snapshots and clears the flags under the lock, so a setQuestion racing this pass adds
        // new bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionModel model = this.mQuestion;
        // Either 0x1 or 0x2 triggers reading required. Without a model it stays false, and the
        // plain title (null) is used.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.required
                modelRequired = model.getRequired();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelRequired) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Reads the title on either branch, but only the required branch builds the starred text;
        // for example, "Photo" becomes "Photo*".
        if ((dirtyFlags & 0xcL) != 0) {
            if (model != null) {
                // read model.questionTitle
                labelAndroidStringQuestionTitle = model.getQuestionTitle();
            }
            if ((dirtyFlags & 0x8L) != 0) {
                // read model.questionTitle + '*'
                labelAndroidStringQuestionTitleModelQuestionTitle = androidx.activity.CommonHelpers.concat(labelAndroidStringQuestionTitle, '*');
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (modelRequired) {
                labelAndroidStringQuestionTitleModelRequiredBooleanStringAndroidStringQuestionTitle1Char = labelAndroidStringQuestionTitleModelQuestionTitle;
            } else {
                labelAndroidStringQuestionTitleModelRequiredBooleanStringAndroidStringQuestionTitle1Char = labelAndroidStringQuestionTitle;
            }
        }
        // The text, style and margin all follow the same mask, so they update together.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextIfChanged(this.label, labelAndroidStringQuestionTitleModelRequiredBooleanStringAndroidStringQuestionTitle1Char);
            MagnitudeModelsKt.setFontStyle(this.label, model);
            MagnitudeModelsKt.setBottomMargin(this.frameLayout, model);
        }
    }

    @Override
    public final void setQuestion(QuestionModel question) {
        // Stored before the flag, so executeBindings() reads the new question.
        this.mQuestion = question;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_23_constLay, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_23_constView, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_23_imgGraphicImage, 4);
    }
}
