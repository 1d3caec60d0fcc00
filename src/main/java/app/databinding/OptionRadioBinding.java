/*
 * Binds one radio button for a question option from three variables: the question, the selected
 * value and the option. Each setter stores its field, ORs in its bit, notifies and requests a
 * rebind. executeBindings() takes a snapshot of the flags and clears them under the lock, then
 * runs only the steps whose masks match. A question change updates the layout width, an option
 * change updates the text, and an option or selected-value change updates the option image.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public final class OptionRadioBinding extends QuestionOptionBinding {
    /**
     * Bits are 0x1 question, 0x2 selectedValue, 0x4 option, and 0x8 set by invalidateAll(). Starting at -1
     * binds everything the first time.
     */
    public long dirtyFlags = -1;

    public OptionRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                (AppCompatRadioButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.radioButton.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask that executeBindings() tests (0xe, 0xc, 0x9), so after
            // this call every step runs.
            dirtyFlags = 0x8L;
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
        String labelAndroidStringOptionOptionName = null;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during the pass raises
            // bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionModel model = this.mQuestion;
        String selectedValue = this.mSelectedValue;
        QuestionOptionsModel option = this.mOption;
        // 0xe covers selectedValue, option and invalidate. The inner 0xc drops selectedValue, so
        // flags of 0x2 alone skip reading the option name.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (option != null) {
                    // read option.optionName
                    labelAndroidStringOptionOptionName = option.getOptionName();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // This runs for 0x4 or 0x8. With a null option, a null text is passed.
            BindingAdapters.setTextIfChanged(this.radioButton, labelAndroidStringOptionOptionName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 is the question bit or a full invalidate. For example, flags 0x1 reach only this
            // step.
            MagnitudeModelsKt.setLayoutWidth(this.radioButton, model);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Flags 0x2 from setSelectedValue() alone reach only this step, which gets the current
            // option together with the new selection.
            MagnitudeModelsKt.setOptionImage(this.radioButton, option, selectedValue);
        }
    }

    @Override
    public final void setSelectedValue(String selectedValue) {
        // The field is stored before its bit is raised, so the pass that sees the bit also reads
        // the new value.
        this.mSelectedValue = selectedValue;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setQuestion(QuestionModel question) {
        this.mQuestion = question;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setOption(QuestionOptionsModel option) {
        this.mOption = option;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }
}
