/*
 * Binds a QuestionModel and an enabled flag to a question row that includes a toolbar layout. The
 * title text shows the question's short name when enabled is true; otherwise it shows the question
 * title, with '*' for required questions. The question also sets the font style and the bottom
 * margin. setQuestion, setEnabled and invalidateAll mark bits in dirtyFlags and request a rebind.
 * executeBindings expands those bits into branch bits, 0x80/0x40 for enabled and 0x20/0x10 for
 * required, then writes the text. The included toolbar binding is kept in step: invalidateAll and
 * hasPendingBindings cover it, and each pass ends by executing its bindings.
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

public final class Ct24Binding extends QuestionEditBinding2 {
    /**
     * Describes the included layout: the view in slot 1 holds one include of
     * advance_ct_row_remove, whose binding is placed in slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bit 0x2 marks a new question, 0x4 a new enabled value, and 0x8 the full rebind set by invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout container2;


    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        VIEW_IDS = new SparseIntArray();
        String[] ss = {"advance_ct_row_remove"};
        Ct24Binding.INCLUDES.setIncludes(1, ss, new int[] {3}, new int[] {com.talvatec.mia.R.layout.advance_ct_row_remove});
        Ct24Binding.VIEW_IDS.put(com.talvatec.mia.R.id.ct_24_constEditText, 4);
        Ct24Binding.VIEW_IDS.put(com.talvatec.mia.R.id.ct_24_edtText, 5);
    }

    public Ct24Binding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a 6-slot array, putting the include's binding in slot 3 by INCLUDES
        // and the id-matched views by VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, Ct24Binding.INCLUDES, Ct24Binding.VIEW_IDS));
    }

    private Ct24Binding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageIconBinding)bindings[3], (ConstraintLayout)bindings[4], (ConstraintLayout)bindings[1], (AppCompatEditText)bindings[5], (AppCompatTextView)bindings[2]);
        final ImageIconBinding imageIconBinding = (ImageIconBinding)bindings[3];
        // Links the included binding back to this one, when present, so rebind requests from the
        // include are routed here.
        if (imageIconBinding != null) {
            imageIconBinding.mContainingBinding = this;
        }
        this.bottomLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        (this.container2 = (FrameLayout)bindings[0]).setTag((Object)null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    // Shows the short name when enabled, otherwise the question title, marked with '*' when required.
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final QuestionModel question = this.mQuestion;
        final Boolean enabled = this.mEnabled;
        boolean required = false;
        // Mask 0xE matches any of question, enabled or full rebind, and any of them recomputes the
        // displayed text. A null enabled value unboxes to false, which chooses the title path.
        final long textFlags = flags & 0xEL;
        boolean showShortName;
        if (textFlags != 0L) {
            showShortName = ViewDataBinding.safeUnbox(enabled);
            if (textFlags != 0L) {
                if (showShortName) {
                    flags |= 0x80L;
                }
                else {
                    flags |= 0x40L;
                }
            }
        }
        else {
            showShortName = false;
        }
        String shortName;
        // Mask 0xC0 means a branch was chosen: the title path (0x40) reads required, and the
        // short-name path (0x80) reads shortName.
        if ((0xC0L & flags) != 0L) {
            final long titleFlags = flags & 0x40L;
            if (titleFlags != 0L) {
                if (question != null) {
                    required = question.getRequired();
                }
                if (titleFlags != 0L) {
                    if (required) {
                        flags |= 0x20L;
                    }
                    else {
                        flags |= 0x10L;
                    }
                }
            }
            if ((flags & 0x80L) != 0L && question != null) {
                shortName = question.getShortName();
            }
            else {
                shortName = null;
            }
        }
        else {
            shortName = null;
        }
        String questionTitle;
        String requiredTitle;
        // Mask 0x30 is set only on the title path, so the title is fetched only there. The starred
        // copy is built only when required; for example, "Pressure" becomes "Pressure*".
        if ((0x30L & flags) != 0L) {
            if (question != null) {
                questionTitle = question.getQuestionTitle();
            }
            else {
                questionTitle = null;
            }
            requiredTitle = (flags & 0x20L) != 0L ? androidx.activity.CommonHelpers.concat(questionTitle, '*') : null;
        }
        else {
            questionTitle = null;
            requiredTitle = null;
        }
        // Outside the title path questionTitle is cleared. Inside it, a required question swaps in
        // the starred title.
        if ((0x40L & flags) != 0L) {
            if (required) {
                questionTitle = requiredTitle;
            }
        }
        else {
            questionTitle = null;
        }
        // This is the final choice: with enabled false, shortName is replaced by the computed
        // title; with enabled true, the short name, such as "BP", is kept.
        final long displayFlags = 0xEL & flags;
        if (displayFlags != 0L) {
            if (!showShortName) {
                shortName = questionTitle;
            }
        }
        else {
            shortName = null;
        }
        if (displayFlags != 0L) {
            BindingAdapters.setTextIfChanged(this.titleText, shortName);
        }
        // Mask 0xA matches a question change or a full rebind, so changing only enabled leaves the
        // style and margin as they were.
        if ((flags & 0xAL) != 0x0L) {
            MagnitudeModelsKt.setFontStyle(this.titleText, question);
            MagnitudeModelsKt.setBottomMargin(this.container2, question);
        }
        // Runs the included toolbar's pending bindings as part of this pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work when only the included toolbar has changes.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone matches both masks 0xE and 0xA, so every update runs on the next pass.
            this.dirtyFlags = 8L;
        }
        // Invalidates the include as well, so both bindings are fully rebound.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setEnabled(final Boolean enabled) {
        // The value is stored before 0x4 is marked, so the requested pass sees the new value.
        this.mEnabled = enabled;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setQuestion(final QuestionModel question) {
        this.mQuestion = question;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyChange();
        this.requestRebind();
    }
}
