/*
 * Binds a QuestionModel to a time question row in the same way as the date row binding. The label
 * shows the title with a '*' appended when the question is required, and font style and bottom
 * margin come from the same model. setQuestion and invalidateAll set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes and clears those bits under the lock before touching
 * any view. Label text goes through BindingAdapters.setTextIfChanged instead of being set
 * directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class Ct9Binding extends QuestionInputBinding5
{

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 new question, 2 full refresh, 4 not required, 8 required; the constructor replaces
     * the initial all-ones value with 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    static
    {
        sViewsWithIds = new SparseIntArray();
        // Slot indexes for mapBindings: 2 constraint layout, 3 time text, 4 time picker; slot 0 is
        // the root frame and slot 1 the label, which this map does not list.
        sViewsWithIds.put(R.id.ct_9_constLay, 2);
        sViewsWithIds.put(R.id.ct_9_txtTime, 3);
        sViewsWithIds.put(R.id.ct_9_timePicker, 4);
    }

    public Ct9Binding(DataBindingComponent dataBindingComponent, @NonNull View view)
    {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    private Ct9Binding(DataBindingComponent dataBindingComponent, View view, Object[] bindings)
    {
        // Arguments follow the base constructor's order, not slot order: layout from slot 2, label
        // from slot 1, edit text from slot 3.
        super(dataBindingComponent, view, (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[1],
                (AppCompatEditText) bindings[3]);
        // Not stored; the cast only checks the view type
        TimePicker timePicker = (TimePicker) bindings[4];
        textView.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        // Tags the root with this binding under R.id.dataBinding, so the binding can be found from
        // its view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags together under the lock means a setQuestion arriving
        // during this pass sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String titleText = null;
        QuestionModel questionModel = mQuestion;
        long dirtyFlags3 = dirtyFlags & 3L;
        boolean required = false;
        // Bit 1 or 2 makes the pass read required; a null model leaves it false and takes the
        // bit-4 path.
        if (dirtyFlags3 != 0) {
            if (questionModel != null) {
                required = questionModel.getRequired();
            }
            if (dirtyFlags3 != 0L) {
                if (required) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
        }
        String title;
        String strstar;
        // Bit 4 or 8 means a title is needed; e.g. a required "Start time" yields strstar "Start
        // time*", while a question that is not required leaves strstar null and only title is
        // used.
        long dirtyFlags12 = dirtyFlags & 0xCL;
        if (dirtyFlags12 != 0L) {
            title = questionModel != null ? questionModel.getQuestionTitle() : null;
            // Required questions get a trailing '*'
            if ((dirtyFlags & 8L) != 0L) {
                strstar = androidx.activity.CommonHelpers.concat(title, '*');
            } else {
                strstar = null;
            }
        } else {
            title = null;
            strstar = null;
        }
        long dirtyFlags32 = dirtyFlags & 3L;
        if (dirtyFlags32 != 0L) {
            titleText = required ? strstar : title;
        }
        if (dirtyFlags32 != 0L) {
            // Runs only after a model change or a full refresh; the two helpers receive a null
            // model when none is set.
            BindingAdapters.setTextIfChanged(textView, titleText);
            MagnitudeModelsKt.setFontStyle(textView, questionModel);
            MagnitudeModelsKt.setBottomMargin(rootLayout, questionModel);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setQuestion(@Nullable QuestionModel question) {
        this.mQuestion = question;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyChange();
        super.requestRebind();
    }
}
