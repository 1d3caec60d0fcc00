/*
 * Concrete binding for a yes/no question row. It locates a title, a radio group with two radio
 * buttons, an answer area and an included remove-row icon, then recomputes their state from a
 * QuestionModel and a Boolean required flag. Each setter records which input changed as a bit in
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears those bits, derives
 * further bits from the values, and updates only the views whose inputs changed. Reset and
 * pending-work queries are also forwarded to the included binding, so the two rebind together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class Ct7Binding extends app.databinding.QuestionInputBinding4 {

    /**
     * There are nine binding slots. setIncludes below records that the view in slot 1 holds the
     * advance_ct_row_remove include, whose binding is stored in slot 6.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        String[] includedLayouts = {"advance_ct_row_remove"};
        sIncludes.setIncludes(1, includedLayouts, new int[]{6}, new int[]{com.talvatec.mia.R.layout.advance_ct_row_remove});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_7_constLayAnswerView, 7);
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_7_edtText, 8);
    }
    /**
     * Bits: 0x2 means the question changed, 0x4 the required flag changed, and 0x8 a full
     * invalidate. Bits 0x10 to 0x80 exist only in the local copy inside executeBindings, derived
     * from the values. Starting at -1 marks everything pending.
     */
    public long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout mboundView0;

    public Ct7Binding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private Ct7Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (app.databinding.ImageIconBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Links the included binding back to this one, so a rebind request from it is forwarded to
        // this row.
        if (this.toolbarInclude != null) {
            this.toolbarInclude.mContainingBinding = this;
        }
        this.rootLayout.setTag(null);
        this.radioYes.setTag(null);
        this.radioNo.setTag(null);
        this.radioGroup.setTag(null);
        this.titleText.setTag(null);
        // Slot 0 is the root FrameLayout; executeBindings applies the bottom margin to it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the invalidate bit is set. Every branch in executeBindings tests a mask
                // that includes 0x8, so this one bit recomputes all views.
                mDirtyFlags = 0x8L;
        }
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending included binding keeps this one pending, so callers waiting for settled
        // bindings also wait for the remove icon.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setQuestion(com.talvatec.data.QuestionModel Question) {
        this.question = Question;
        synchronized(this) {
            // A question change marks 0x2, which feeds both the layout adapters (mask 0xa) and the
            // title text (mask 0xe).
            mDirtyFlags |= 0x2L;
        }
        // notifyChange tells observers that every property changed; requestRebind then schedules
        // executeBindings.
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setRequiredFlag(java.lang.Boolean RequiredFlag) {
        this.requiredFlag = RequiredFlag;
        synchronized(this) {
            // A required-flag change alone marks 0x4. The title mask 0xe covers it, but the layout
            // mask 0xa does not, so widths, orientation, font and margin are left as they were.
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A setter running during this pass therefore
        // leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuestionModel question = this.question;
        java.lang.Boolean requiredFlag = this.requiredFlag;
        // The display type is read only when the layout adapters will run, and it stays null for a
        // null question.
        java.lang.String optionsDisplayType = (dirtyFlags & 0xaL) != 0L && question != null ? question.getOptionsDisplayType() : null;
        boolean questionRequired = false;
        long requiredFlagDirty = dirtyFlags & 0xeL;
        boolean requiredFlagValue;
        if (requiredFlagDirty != 0L) {
            // A null flag unboxes to false, so a missing flag takes the same path as false.
            requiredFlagValue = ViewDataBinding.safeUnbox(requiredFlag);
            if (requiredFlagDirty != 0L) {
                if (requiredFlagValue) {
                    // Splits the flag into local bits: 0x80 when it is true, 0x40 when it is
                    // false. Later steps test these bits instead of the Boolean.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            requiredFlagValue = false;
        }
        java.lang.String questionShortName;
        if ((dirtyFlags & 0xc0L) != 0L) {
            long notRequiredFlagDirty = dirtyFlags & 0x40L;
            if (notRequiredFlagDirty != 0L) {
                // Only the false-flag path asks the question whether it is required, and a null
                // question counts as not required. The answer is then recorded as 0x20 for
                // required or 0x10 for not required.
                if (question != null) {
                    questionRequired = question.getRequired();
                }
                if (notRequiredFlagDirty != 0L) {
                    if (questionRequired) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            // The short name is fetched only on the true-flag path.
            if ((dirtyFlags & 0x80L) != 0L && question != null) {
                questionShortName = question.getShortName();
            } else {
                questionShortName = null;
            }
        } else {
            questionShortName = null;
        }
        java.lang.String questionQuestionTitle;
        java.lang.String questionTitleWithMarker;
        // Either derived bit means the title is needed. The starred copy exists only when 0x20
        // marked the question as required.
        if ((dirtyFlags & 0x30L) != 0L) {
            if (question != null) {
                questionQuestionTitle = question.getQuestionTitle();
            } else {
                questionQuestionTitle = null;
            }
            // required questions get a '*' after their title
            questionTitleWithMarker = (dirtyFlags & 0x20L) != 0L ? androidx.activity.CommonHelpers.concat(questionQuestionTitle, '*') : null;
        } else {
            questionTitleWithMarker = null;
            questionQuestionTitle = null;
        }
        // On the false-flag path, a required question's title is replaced by the starred copy.
        // Otherwise the title is dropped, because the true-flag path shows the short name instead.
        if ((dirtyFlags & 0x40L) != 0L) {
            if (questionRequired) {
                questionQuestionTitle = questionTitleWithMarker;
            }
        } else {
            questionQuestionTitle = null;
        }
        // with the flag set the short name is shown, otherwise the full title
        long titleTextDirty = dirtyFlags & 0xeL;
        // Example: with the flag null and a required question titled Age, the pass sets 0x40 and
        // then 0x20, and the text becomes Age*. With the flag true it sets 0x80 and shows the
        // short name without a star.
        if (titleTextDirty != 0L) {
            if (!requiredFlagValue) {
                questionShortName = questionQuestionTitle;
            }
        } else {
            questionShortName = null;
        }
        // These adapters run only on a question change or an invalidate, and they are passed the
        // question even when it is null.
        if ((dirtyFlags & 0xaL) != 0L) {
            MagnitudeModelsKt.setLayoutWidth(this.radioYes, question);
            MagnitudeModelsKt.setLayoutWidth(this.radioNo, question);
            MagnitudeModelsKt.setRadioOrientation(this.radioGroup, optionsDisplayType);
            MagnitudeModelsKt.setFontStyle(this.titleText, question);
            MagnitudeModelsKt.setBottomMargin(this.mboundView0, question);
        }
        if (titleTextDirty != 0L) {
            // Runs whenever any of the three input bits is set, passing null when the question is
            // null.
            BindingAdapters.setTextIfChanged(this.titleText, questionShortName);
        }
        // Runs the included remove icon's pending bindings in the same pass, after this row's own
        // views.
        executeBindingsOn(toolbarInclude);
    }
}
