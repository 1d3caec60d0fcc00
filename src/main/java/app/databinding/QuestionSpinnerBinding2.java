/*
 * Binds a question row whose label and spinner sit beside an included remove-row header. Setting
 * the question or the checked state records a dirty bit and schedules a rebind. executeBindings
 * then reduces those bits to a single label: the question's short name when checked, otherwise its
 * title, with a trailing '*' if the question is required. The extra bits 0x10 to 0x80 are derived
 * inside executeBindings only to pick which values to read, and the included header is rebound
 * after the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class QuestionSpinnerBinding2 extends QuestionSpinnerBinding
{

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static
    {
        // Six slots: 0 is the root FrameLayout, the included header sits in slot 3 inside the
        // ConstraintLayout at 1, the label is 2, and 4 and 5 come from the id table.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        String[] strings = {"advance_ct_row_remove"};
        int[] ints = {3};
        int[] ints2 = {com.talvatec.mia.R.layout.advance_ct_row_remove};
        sIncludes.setIncludes(1, strings, ints, ints2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_21_constView, 4);
        sViewsWithIds.put(R.id.ct_21_spinner, 5);
    }

    public QuestionSpinnerBinding2(DataBindingComponent dataBindingComponent, @NonNull View view)
    {
        this(
                dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(
                    dataBindingComponent,
                    view,
                    6,
                    sIncludes,
                    sViewsWithIds));
    }

    private QuestionSpinnerBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings)
    {
        super(
                dataBindingComponent,
                view,
                (ImageIconBinding) bindings[3],
                (ConstraintLayout) bindings[1],
                (Spinner) bindings[5],
                (AppCompatTextView) bindings[2]);
        // Not stored; the cast only checks the view type
        ConstraintLayout constView = (ConstraintLayout) bindings[4];
        if (header != null)
        {
            header.mContainingBinding = this;
        }
        layout.setTag(null);
        textView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuestionModel questionModel = mQuestion;
        Boolean checked = this.mChecked;
        // 0xE covers question (2), checked (4) and invalidate-all (8); the label is recomputed
        // only when one of them is set.
        long dirtyFlags14 = dirtyFlags & 0xEL;
        boolean checkedSafe = false;
        if (dirtyFlags14 != 0L) {
            // A null checked value unboxes to false, so it takes the title path.
            checkedSafe = ViewDataBinding.safeUnbox(checked);
            // 0x80: show the short name, 0x40: show the question title
            if (dirtyFlags14 != 0L) {
                if (checkedSafe) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        String required;
        long dirtyFlags40 = dirtyFlags & 0xC0L;
        boolean isRequired = false;
        if (dirtyFlags40 != 0) {
            long dirtyFlags4 = dirtyFlags & 0x40L;
            if (dirtyFlags4 != 0L) {
                // Without a question, the title path treats it as not required.
                if (questionModel != null) {
                    isRequired = questionModel.getRequired();
                } else {
                    isRequired = false;
                }
                if (dirtyFlags4 != 0L) {
                    if (isRequired) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            // The short name is read only on the checked path and is null when no question is set.
            required = (dirtyFlags & 0x80L) == 0L || questionModel == null ? null : questionModel.getShortName();
        } else {
            required = null;
        }
        String requiredStar;
        String requiredAst;
        long dirtyFlags30 = dirtyFlags & 0x30L;
        if (dirtyFlags30 == 0L) {
            requiredAst = null;
            requiredStar = null;
        } else {
            // The title is read whenever either required bit was set; the starred form is built
            // only for required questions.
            requiredStar = questionModel != null ? questionModel.getQuestionTitle() : null;
            // Required questions get a trailing '*'
            requiredAst = (dirtyFlags & 0x20L) == 0L ? null : androidx.activity.CommonHelpers.concat(requiredStar, '*');
        }
        // Example: unchecked and required with title "Age" sets 0x40, then 0x20, and yields
        // "Age*"; if not required it yields "Age".
        requiredStar = (dirtyFlags & 0x40L) == 0L ? null : (isRequired ? requiredAst : requiredStar);
        long dirtyFlags14_2 = dirtyFlags & 0xEL;
        if (dirtyFlags14_2 != 0L) {
            // Checked replaces that with the short name, so checked with short name "A" shows "A"
            // whatever the required flag.
            if (checkedSafe) {
                requiredStar = required;
            }
        } else {
            requiredStar = null;
        }
        if (dirtyFlags14_2 != 0L) {
            BindingAdapters.setTextIfChanged(textView, requiredStar);
        }
        // The included header runs its own pending bindings after the label.
        executeBindingsOn(header);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            // 8 alone falls inside the 0xE mask, so a full invalidate recomputes the label even
            // when neither setter was called.
            mDirtyFlags = 8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setChecked(@Nullable Boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // notifyChange alerts observers of this binding; the rebind then runs executeBindings with
        // bit 4 set.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setQuestion(@Nullable QuestionModel question) {
        this.mQuestion = question;
        synchronized (this) {
            // Bit 2 alone is enough to recompute the label, since the checked state is re-read on
            // every pass.
            mDirtyFlags |= 2L;
        }
        notifyChange();
        super.requestRebind();
    }

}
