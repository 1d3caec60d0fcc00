/*
 * Binds a question row with a checkbox, an edit text and a label, and forwards binding to an
 * included header binding. The label text depends on two variables: the question model and a
 * checked flag. Setters store a variable, raise its dirty bit and request a rebind;
 * executeBindings later takes and clears the bits under the lock and recomputes only what they
 * touch. When checked is true the label shows the question's short name; otherwise it shows the
 * title, starred when the question is required.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class Ct10Binding extends QuestionCheckBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        String[] strings = {"advance_ct_row_remove"};
        int[] ints = {3};
        int[] ints2 = {com.talvatec.mia.R.layout.advance_ct_row_remove};
        // The view in slot 1 includes the layout advance_ct_row_remove, whose binding fills slot
        // 3. The table is sized to the 7 slots that mapBindings fills.
        sIncludes.setIncludes(1, strings, ints, ints2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_10_constDetailView, 4);
        sViewsWithIds.put(R.id.ct_10_ChkAnonymous, 5);
        sViewsWithIds.put(R.id.ct_10_editText, 6);
    }

    public Ct10Binding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(
                dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private Ct10Binding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order matters here: the superclass receives the header (slot 3), the checkbox (5),
        // the layouts in slots 4 and 1, the edit text (6) and the label text (2), in that
        // parameter order.
        super(dataBindingComponent, view, (ImageIconBinding) bindings[3], (AppCompatCheckBox) bindings[5],
                (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (AppCompatEditText) bindings[6],
                (AppCompatTextView) bindings[2]);
        if (header != null) {
            // Marking the header as contained passes its rebind requests up to this binding.
            header.mContainingBinding = this;
        }
        layoutEnd.setTag(null);
        textView.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a setter called during this pass
        // raises bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuestionModel questionModel = mQuestion;
        Boolean checked = this.mChecked;
        boolean required = false;
        // 0xE means the question, checked or invalidateAll bit is set; only then is the branch bit
        // 0x80 or 0x40 chosen.
        long dirtyFlags14 = dirtyFlags & 0xEL;
        boolean checkedSafe;
        if (dirtyFlags14 != 0L) {
            // safeUnbox turns a null checked into false, so an unset checked state takes the title
            // branch.
            checkedSafe = ViewDataBinding.safeUnbox(checked);
            // 0x80: show the short name, 0x40: show the question title
            if (dirtyFlags14 != 0L) {
                if (checkedSafe) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            checkedSafe = false;
        }
        String endString;
        // Only the chosen branch is computed. required is read only on the title path (0x40), and
        // the short name only on the checked path (0x80).
        if ((dirtyFlags & 0xC0L) != 0L) {
            long dirtyFlags4 = dirtyFlags & 0x40L;
            if (dirtyFlags4 != 0L) {
                if (questionModel != null) {
                    required = questionModel.getRequired();
                }
                if (dirtyFlags4 != 0L) {
                    // A required question sets 0x20, which asks for the starred title; otherwise
                    // 0x10 asks for the plain title.
                    if (required) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            if ((dirtyFlags & 0x80L) != 0L && questionModel != null) {
                endString = questionModel.getShortName();
            } else {
                endString = null;
            }
        } else {
            endString = null;
        }
        String titleString;
        String requiredString;
        if ((dirtyFlags & 0x30L) != 0L) {
            if (questionModel != null) {
                titleString = questionModel.getQuestionTitle();
            } else {
                titleString = null;
            }
            // Required questions get a trailing '*'
            requiredString = (dirtyFlags & 0x20L) != 0L ? androidx.activity.CommonHelpers.concat(titleString, '*') : null;
        } else {
            titleString = null;
            requiredString = null;
        }
        // On the title path, the starred string replaces the title only when the question is
        // required. Example: checked false, required true and title "Age" yield the concat of
        // "Age" and '*'.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (required) {
                titleString = requiredString;
            }
        } else {
            titleString = null;
        }
        long dirtyFlags14b = dirtyFlags & 0xEL;
        if (dirtyFlags14b != 0L) {
            // When checked is true, endString keeps the short name read above; with a null
            // question it stays null and the label is set to null.
            if (!checkedSafe) {
                endString = titleString;
            }
        } else {
            endString = null;
        }
        if (dirtyFlags14b != 0L) {
            BindingAdapters.setTextIfChanged(textView, endString);
        }
        // 0xA covers the question bit and invalidateAll. Font style and bottom margin follow the
        // question alone, so a checked change skips them.
        if ((dirtyFlags & 0xAL) != 0L) {
            MagnitudeModelsKt.setFontStyle(textView, questionModel);
            MagnitudeModelsKt.setBottomMargin(rootLayout, questionModel);
        }
        // The included header's pending bindings run after this row's own views are updated.
        executeBindingsOn(header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 stands for all variables, and it matches both the 0xE and the 0xA masks in
            // executeBindings.
            mDirtyFlags = 8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setChecked(@Nullable Boolean checked) {
        // The field is written before the bit is raised, so the next executeBindings reads the new
        // value.
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setQuestion(@Nullable QuestionModel question) {
        // Bit 0x2 feeds both the label update (0xE) and the style and margin update (0xA).
        this.mQuestion = question;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyChange();
        super.requestRebind();
    }
}
