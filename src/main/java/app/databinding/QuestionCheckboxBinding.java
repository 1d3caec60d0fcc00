/*
 * Binds one question option to a single checkbox that forms the whole layout. Each setter stores
 * its value, raises one dirty bit (question 0x1, answer 0x2, option 0x4), notifies observers and
 * schedules a rebind. executeBindings then runs only the adapters whose inputs changed, and the
 * 0x8 bit from invalidateAll forces all of them.
 */
package app.databinding;

import android.view.View;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public final class QuestionCheckboxBinding extends CheckQuestionBinding {

    public QuestionCheckboxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private QuestionCheckboxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[0]
            );
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 rather than OR-ing it in replaces the all-ones initial value, so
                // the first pass runs every adapter through the 0x8 bit alone.
                mDirtyFlags = 0x8L;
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
    public void setOption(QuestionOptionsModel option) {
        this.optionModel = option;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setAnswer(String answerText) {
        this.answerText = answerText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.talvatec.data.QuestionModel questionModel = this.questionModel;
        java.lang.String option = this.answerText;
        java.lang.String optionModelOptionName = null;
        com.talvatec.data.QuestionOptionsModel optionModel = this.optionModel;

        // Mask 0xc means option changed or full invalidation. A null option leaves the name null,
        // and that null is what the text adapter receives.
        if ((dirtyFlags & 0xcL) != 0) {



                if (optionModel != null) {
                    optionModelOptionName = optionModel.getOptionName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            app.binding.BindingAdapters.setTextIfChanged(this.checkBox, optionModelOptionName);
        }
        // Mask 0x9 means question changed or full invalidation, so a new answer or option alone
        // does not recompute the width.
        if ((dirtyFlags & 0x9L) != 0) {

            com.talvatec.data.MagnitudeModelsKt.setLayoutWidth(this.checkBox, questionModel);
        }
        // Mask 0xe covers answer, option or full invalidation. For example, setAnswer sets 0x2,
        // which matches only this mask, so only this adapter runs.
        if ((dirtyFlags & 0xeL) != 0) {

            com.talvatec.data.MagnitudeModelsKt.setOptionImageCheckbox(this.checkBox, optionModel, option);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
