/*
 * Binds one rating answer option to a title text and a radio button. setOption stores the option
 * in mOption, sets dirty bit 0x2 and requests a rebind, while invalidateAll sets bit 0x4.
 * executeBindings takes and clears the flags under the lock. If either bit was set, it puts the
 * option value into the title's hint and the option name into the text of both views. setQuestion
 * leaves the views unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public final class RatingOptionBinding extends QuestionOptionBinding2 {
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags = -1L;


    static {
        VIEW_IDS = new SparseIntArray();
        RatingOptionBinding.VIEW_IDS.put(com.talvatec.mia.R.id.ct_rating_constLay, 3);
        RatingOptionBinding.VIEW_IDS.put(com.talvatec.mia.R.id.viewSeprator, 4);
    }

    public RatingOptionBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, RatingOptionBinding.VIEW_IDS));
    }

    private RatingOptionBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The title and the radio button come from slots 1 and 2. VIEW_IDS places its two ids in
        // slots 3 and 4.
        super(bindingComponent, root, (AppCompatTextView)bindings[1], (AppCompatRadioButton)bindings[2]);
        this.titleText.setTag((Object)null);
        this.radioButton.setTag((Object)null);
        ((FrameLayout)bindings[0]).setTag((Object)null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a setOption that arrives
            // during a pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final QuestionOptionsModel option = this.mOption;
        // 0x6 covers a new option (0x2) and the full rebind set by invalidateAll (0x4).
        final long optionFlags = dirtyFlags & 0x6L;
        String optionName;
        String optionValue;
        // Example: right after construction the flags are 4, and 4 & 6 = 4. With no option set,
        // both strings stay null, so the hint and both texts receive null. After a later setOption
        // the flags are 2, 2 & 6 = 2, and the option's name and value are read.
        if (optionFlags != 0L && option != null) {
            optionName = option.getOptionName();
            optionValue = option.getOptionValue();
        }
        else {
            optionName = null;
            optionValue = null;
        }
        // This check is kept apart from the null test so that a null option still pushes nulls to
        // the views whenever the flags are dirty.
        if (optionFlags != 0L) {
            this.titleText.setHint(optionValue);
            BindingAdapters.setTextIfChanged(this.titleText, optionName);
            BindingAdapters.setTextIfChanged(this.radioButton, optionName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    /**
     * Nothing in executeBindings reads the question, so this setter stores nothing and marks nothing dirty.
     */
    @Override
    public final void setQuestion(final QuestionModel question) {
    }

    @Override
    public final void setOption(final QuestionOptionsModel option) {
        this.mOption = option;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // notifyChange tells observers that every property changed, and requestRebind then
        // schedules executeBindings.
        this.notifyChange();
        this.requestRebind();
    }
}
