/*
 * Binds an option's name to a single radio button that forms the whole layout. setOption marks bit
 * 0x2 and invalidateAll marks 0x4. executeBindings rereads the option and sets the button text
 * when either bit is present, while a question passed in changes nothing.
 */
package app.databinding;

import android.view.View;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public final class QuestionRadioBinding extends RadioOptionBinding {

    public QuestionRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private QuestionRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[0]
            );
        this.optionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 replaces the all-ones initial value, so construction leaves
                // exactly one bit set before the first pass.
                mDirtyFlags = 0x4L;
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
        // the question is not bound in this layout
    }

    @Override
    public void setOption(QuestionOptionsModel option) {
        // The option is stored before its bit is raised, so the rebind this schedules reads the
        // new value.
        this.optionModel = option;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
            com.talvatec.data.QuestionOptionsModel option = this.optionModel;
        java.lang.String optionOptionName = null;

        // Mask 0x6 means option changed or full invalidation. With a null option the name stays
        // null and is passed to the text adapter as null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (option != null) {
                    optionOptionName = option.getOptionName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.binding.BindingAdapters.setTextIfChanged(this.optionButton, optionOptionName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
