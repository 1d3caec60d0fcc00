/*
 * Binds an editable question row. The label shows the question's short name while editable is
 * true; otherwise it shows the title, starred when the question is required. setQuestion and
 * setEditable store their value, raise a dirty bit and request a rebind. executeBindings takes and
 * clears the bits under the lock, decides the label branch, writes the label, and applies the
 * question's font style and bottom margin. The included iconLayout binding is invalidated, checked
 * for pending work and bound together with this row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class Ct13Binding extends QuestionEditBinding {
    /**
     * Sized 6 to match the slot count passed to mapBindings(), slots 0 to 5.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    /**
     * Maps ct_13_constEditText to slot 4 and ct_13_edtText to slot 5.
     */
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout frameLayout;
    /**
     * Bits are 0x2 question, 0x4 editable, and 0x8 set by invalidateAll(). Within executeBindings() only, 0x40 and 0x80 mark
     * editable false and true, and 0x10 and 0x20 mark required false and true.
     */
    public long dirtyFlags = -1;

    static {
        String[] layouts = {"advance_ct_row_remove"};
        // The view in slot 1 includes advance_ct_row_remove; the include's binding lands in slot
        // 3.
        includedLayouts.setIncludes(1, layouts, new int[]{3}, new int[]{com.talvatec.mia.R.layout.advance_ct_row_remove});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_13_constEditText, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_13_edtText, 5);
    }

    public Ct13Binding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }

    private Ct13Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order: iconLayout (slot 3), the layouts in slots 4 and 1, the edit text (5)
        // and the label (2).
        super(bindingComponent, root, (ImageIconBinding) bindings[3], (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[1], (AppCompatEditText) bindings[5], (AppCompatTextView) bindings[2]);
        // the included iconLayout binding reports to this binding
        ViewDataBinding binding = iconLayout;
        if (binding != null) {
            binding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.label.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Replaces the all-ones starting flags with 0x8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // The include is invalidated too, so a full rebind also refreshes the icon layout.
        iconLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for this row.
        if (iconLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String labelAndroidStringQuestionTitleModelRequiredBooleanStringAndroidStringQuestionTitle1Char = null;
        boolean modelRequired = false;
        String labelAndroidStringQuestionTitleModelShortName = null;
        String labelAndroidStringQuestionTitle = null;
        String labelAndroidStringQuestionTitleModelQuestionTitle = null;
        boolean editable1 = false;
        // Reading and zeroing under the lock means a setter that races with this pass sets bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionModel model = this.mQuestion;
        Boolean editable = this.mEditable;
        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox yields false for a null editable, which selects the title branch.
            editable1 = safeUnbox(editable);
            if ((dirtyFlags & 0xeL) != 0) {
                if (editable1) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // getRequired is consulted only on the title branch. A null model leaves it false,
            // giving the plain title.
            if ((dirtyFlags & 0x40L) != 0) {
                if (model != null) {
                    // read model.required
                    modelRequired = model.getRequired();
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    if (modelRequired) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (model != null) {
                    // read model.shortName
                    labelAndroidStringQuestionTitleModelShortName = model.getShortName();
                }
            }
        }
        // On the title branch the title is always read; the starred form is built only when 0x20
        // is set.
        if ((dirtyFlags & 0x30L) != 0) {
            if (model != null) {
                // read model.questionTitle
                labelAndroidStringQuestionTitle = model.getQuestionTitle();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                // read model.questionTitle + '*'
                labelAndroidStringQuestionTitleModelQuestionTitle = androidx.activity.CommonHelpers.concat(labelAndroidStringQuestionTitle, '*');
            }
        }
        // Chooses the starred or the plain title. On the short-name branch this variable stays
        // null and is not used.
        if ((dirtyFlags & 0x40L) != 0) {
            if (modelRequired) {
                labelAndroidStringQuestionTitleModelRequiredBooleanStringAndroidStringQuestionTitle1Char = labelAndroidStringQuestionTitleModelQuestionTitle;
            } else {
                labelAndroidStringQuestionTitleModelRequiredBooleanStringAndroidStringQuestionTitle1Char = labelAndroidStringQuestionTitle;
            }
        }
        String labelAndroidStringQuestionTitleModelShortNameAndroidStringQuestionTitle1Char = null;
        // Example: editable true with short name "Q7" shows "Q7". Editable false with a required
        // question and title "Date" shows the concat of "Date" and '*'.
        if ((dirtyFlags & 0xeL) != 0) {
            if (editable1) {
                labelAndroidStringQuestionTitleModelShortNameAndroidStringQuestionTitle1Char = labelAndroidStringQuestionTitleModelShortName;
            } else {
                labelAndroidStringQuestionTitleModelShortNameAndroidStringQuestionTitle1Char = labelAndroidStringQuestionTitleModelRequiredBooleanStringAndroidStringQuestionTitle1Char;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setTextIfChanged(this.label, labelAndroidStringQuestionTitleModelShortNameAndroidStringQuestionTitle1Char);
        }
        // Font style and margin depend on the model only, so setEditable on its own skips them.
        if ((dirtyFlags & 0xaL) != 0) {
            MagnitudeModelsKt.setFontStyle(this.label, model);
            MagnitudeModelsKt.setBottomMargin(this.frameLayout, model);
        }
        // The icon layout's bindings run after this row's.
        executeBindingsOn(iconLayout);
    }

    @Override
    public final void setEditable(Boolean editable) {
        this.mEditable = editable;
        synchronized (this) {
            // 0x4 falls only in the 0xE mask, so an editable change recomputes the label but not
            // the style or margin.
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setQuestion(QuestionModel question) {
        // Stored before raising 0x2, so executeBindings() sees the new model.
        this.mQuestion = question;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }
}
