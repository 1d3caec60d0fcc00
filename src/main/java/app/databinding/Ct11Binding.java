/*
 * Binds a question row with a checkbox and a comment label. The label text comes from the question
 * model and a checked flag, and the question also sets the label's font style and the root's
 * bottom margin. setQuestion and setChecked store their value, raise bit 0x2 or 0x4 and request a
 * rebind. executeBindings snapshots and clears the bits, picks a branch and writes only what the
 * bits cover. The included header binding in slot 3 shares invalidation and pending state with
 * this row.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class Ct11Binding extends QuestionBindingBase {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 1 includes advance_ct_row_remove; its binding fills slot 3 of the 7
        // mapped slots.
        includedLayouts.setIncludes(1, 
            new String[] {"advance_ct_row_remove"},
            new int[] {3},
            new int[] {R.layout.advance_ct_row_remove});
        
        // Id-mapped views: ct_11_constDetailView in slot 4, ct_11_ChkAnonymous in slot 5 and
        // ct_11_edtText in slot 6.
        viewIdIndex.put(R.id.ct_11_constDetailView, 4);
        viewIdIndex.put(R.id.ct_11_ChkAnonymous, 5);
        viewIdIndex.put(R.id.ct_11_edtText, 6);
    }
    
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x8 before any
     * binding pass.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    private Ct11Binding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Superclass parameter order: the header (slot 3), the checkbox (5), the layouts in slots
        // 4 and 1, the edit text (6) and the comment label (2).
        super(bindingComponent, root, (ImageIconBinding) bindings[3],
                (AppCompatCheckBox) bindings[5],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[1],
                (AppCompatEditText) bindings[6],
                (AppCompatTextView) bindings[2]);
        // Marking the header as contained routes its rebind requests up to this binding.
        final ViewDataBinding headerBinding = this.headerView;
        if (headerBinding != null) {
            headerBinding.mContainingBinding = this;
        }
        this.commentLayout.setTag(null);
        this.commentLabel.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the root with R.id.dataBinding lets DataBindingUtil.getBinding find this binding
        // from the view.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    public Ct11Binding(DataBindingComponent bindingComponent,
                            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndex));
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8;
        }
        // The header is invalidated as well, so a full rebind also refreshes the included layout.
        this.headerView.invalidateAll();
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        
        // The row counts as pending if either its own flags or the header's are set.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed as one step under the lock. Bits that a setter raises
        // after this point wait for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // bits: 0x2 question, 0x4 checked, 0x8 all; 0x10-0x80 record which branch is read
        QuestionModel v2question = this.question;
        Boolean v0isChecked = this.isChecked;
        boolean v1questionQuestionRequired = false;
        boolean v3onReadWriteText = false;
        String f3questionQuestionShortNameandroidTextAppCompatTextViewcommentLabel = null;
        String f2questionQuestionTitleJavaLangObjectnullappendCharAndroidTextAppCompatTextViewquestionTitlechar = null;
        String f4questionQuestionTitleAndroidTextAppCompatTextViewcommentLabeljavalangStringnullappendCharAndroidTextAppCompatTextViewquestionTitlechar = null;
        String f0questionQuestionTitle = null;
        // A null checked unboxes to false, which picks the title branch (0x40).
        if ((dirtyFlags & 0xeL) != 0) {
            // read checked
            v3onReadWriteText = ViewDataBinding.safeUnbox(v0isChecked);
            if ((dirtyFlags & 0xeL) != 0) {
                if (v3onReadWriteText) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }
        // question.getRequired is read only on the title branch. With a null question it stays
        // false, and the plain title is used.
        if ((dirtyFlags & 0x40L) != 0) {
            // read question.required
            if (v2question != null) {
                v1questionQuestionRequired = v2question.getRequired();
            }
            if ((dirtyFlags & 0x40L) != 0) {
                if (v1questionQuestionRequired) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0 && v2question != null) {
            // read question.shortName
            f3questionQuestionShortNameandroidTextAppCompatTextViewcommentLabel = v2question.getShortName();
        }
        // The title is read for either required result (0x10 or 0x20), but the starred form is
        // built only for 0x20.
        if ((dirtyFlags & 0x30L) != 0) {
            // read question.questionTitle
            if (v2question != null) {
                f0questionQuestionTitle = v2question.getQuestionTitle();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                f2questionQuestionTitleJavaLangObjectnullappendCharAndroidTextAppCompatTextViewquestionTitlechar = androidx.activity.CommonHelpers.concat(f0questionQuestionTitle, '*');
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // required questions get a trailing '*'
            f4questionQuestionTitleAndroidTextAppCompatTextViewcommentLabeljavalangStringnullappendCharAndroidTextAppCompatTextViewquestionTitlechar = (v1questionQuestionRequired) ? f2questionQuestionTitleJavaLangObjectnullappendCharAndroidTextAppCompatTextViewquestionTitlechar : f0questionQuestionTitle;
        }
        // Example: checked true with short name "Q1" shows "Q1". Checked false with a required
        // question shows the concat of the title and '*'.
        if ((dirtyFlags & 0xeL) != 0) {
            // checked shows the short name, otherwise the title
            if (!v3onReadWriteText) {
                f3questionQuestionShortNameandroidTextAppCompatTextViewcommentLabel = f4questionQuestionTitleAndroidTextAppCompatTextViewcommentLabeljavalangStringnullappendCharAndroidTextAppCompatTextViewquestionTitlechar;
            }
        } else {
            // With none of 0xE set, the label is not written below, so this null never reaches the
            // view.
            f3questionQuestionShortNameandroidTextAppCompatTextViewcommentLabel = null;
        }

            if ((dirtyFlags & 0xeL) != 0) {
                                BindingAdapters.setTextIfChanged(this.commentLabel, f3questionQuestionShortNameandroidTextAppCompatTextViewcommentLabel);
            }
            // Style and margin depend only on the question, so a checked change on its own (0x4)
            // skips them.
            if ((dirtyFlags & 0xaL) != 0) {
                                MagnitudeModelsKt.setFontStyle(this.commentLabel, v2question);
                                MagnitudeModelsKt.setBottomMargin(this.rootLayout, v2question);
            }
            // The header's bindings run after this row's, in the same pass.
            executeBindingsOn(this.headerView);
    }
    
    @Override
    public final void setChecked(Boolean Checked) {
        // The value is stored before bit 0x4 is raised, so the scheduled pass reads it. 0x4 falls
        // only in the 0xE mask, so only the label is recomputed.
        this.isChecked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setQuestion(QuestionModel Question) {
        this.question = Question;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }
}
