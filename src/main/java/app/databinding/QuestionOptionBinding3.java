/*
 * Binds one question option to a checkbox that is itself the layout root. setQuestionOption stores
 * the model and raises bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots and clears
 * the flags under the lock. If either bit was set, it copies the option's name, id and default
 * state onto the checkbox as text, hint and checked state.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.CompoundButtonBinding;
import com.talvatec.data.QuestionOptionsModel;
import com.talvatec.mia.R;

public final class QuestionOptionBinding3 extends CheckBoxItemBindingBase {

    /**
     * Bit 0x1 marks a new option and bit 0x2 a full invalidation. Starting with all bits set keeps
     * a rebind pending until the first pass.
     */
    public long dirtyFlags = -1L;
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the field under the lock means that a setQuestionOption call
            // made while the views are being updated raises the bit again and triggers another
            // pass, instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String f1androidTextAppCompatCheckBoxquestionOption = null;
        String f2androidHintAppCompatCheckBoxquestionOption = null;
        boolean f3checkedAppCompatCheckBoxquestionOption = false;
        int v2questionOptionOptionId = 0;
        QuestionOptionsModel v1questionOption = this.questionOption;
        // Mask 0x3 tests both bits, so either a new option (flags 0x1) or invalidateAll (0x2)
        // refreshes all three properties. With a null option, the text stays null and the box
        // stays unchecked.
        if ((dirtyFlags & 0x3L) != 0) {
            if (v1questionOption != null) {
                f1androidTextAppCompatCheckBoxquestionOption = v1questionOption.getOptionName();
                v2questionOptionOptionId = v1questionOption.getOptionId();
                f3checkedAppCompatCheckBoxquestionOption = v1questionOption.getIsDefaultvalue();
            }
            // the option id is kept as the hint; without an option it is "0"
            f2androidHintAppCompatCheckBoxquestionOption = Integer.toString(v2questionOptionOptionId);
        }

            if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.setTextIfChanged(this.checkBox, f1androidTextAppCompatCheckBoxquestionOption);
                                this.checkBox.setHint(f2androidHintAppCompatCheckBoxquestionOption);
                                CompoundButtonBinding.setCheckedIfChanged(this.checkBox, f3checkedAppCompatCheckBoxquestionOption);
            }
    }
    public QuestionOptionBinding3(DataBindingComponent bindingComponent,
                                  View root) {
            super(bindingComponent, root, 
                (AppCompatCheckBox) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
                );
        this.checkBox.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is assigned, not OR-ed, so it replaces a pending 0x1. No work is lost,
                // because executeBindings treats both bits the same.
                dirtyFlags = 0x2;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setQuestionOption(QuestionOptionsModel QuestionOption) {
        this.questionOption = QuestionOption;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of the whole binding are notified, and then a rebind is scheduled so the new
        // option reaches the checkbox on the next pass.
        notifyChange();
        requestRebind();
    }
}
