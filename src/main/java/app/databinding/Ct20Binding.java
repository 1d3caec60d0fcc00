/*
 * Binds a question and a Boolean flag onto a row with a label, an edit text and an included
 * remove-row layout. When the flag is true the label shows the question's short name. Otherwise it
 * shows the title, with '*' added for required questions. Font style and the root frame's bottom
 * margin follow the question. Setters set bits in mDirtyFlags (0x2 question, 0x4 flag, 0x8 full
 * refresh) and request a rebind. executeBindings adds bits 0x10 to 0x80 for the branches it takes,
 * then runs the included binding.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class Ct20Binding extends ActionRowBinding {

    /**
     * Six slots: slot 1 holds the included advance_ct_row_remove layout, whose binding is stored
     * in slot 3; slots 4 and 5 are id-mapped, and the private constructor casts the rest.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
    public static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.FrameLayout mboundView0;

    static {
        String[] includedLayouts = {"advance_ct_row_remove"};
        sIncludes.setIncludes(1, includedLayouts, new int[]{3}, new int[]{com.talvatec.mia.R.layout.advance_ct_row_remove});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_20_constEditText, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.ct_20_edtText, 5);
    }

    public Ct20Binding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private Ct20Binding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageIconBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Registers rowRemove as a child binding, so its invalidation and pending state are
        // tracked with this one.
        setContainedBinding(this.rowRemove);
        this.content.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone counts as a change to both the question and the flag through the 0xe
                // and 0xa masks.
                mDirtyFlags = 0x8L;
        }
        // The included row is invalidated too, so one rebind refreshes it along with this row.
        rowRemove.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rowRemove.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setQuestion(com.talvatec.data.QuestionModel Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public void setRequired(java.lang.Boolean Checked) {
        this.mRequired = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionModel question = mQuestion;
        java.lang.Boolean checked = mRequired;
        boolean questionRequired = false;
        boolean checkedUnboxChecked;
        java.lang.String questionShortName = null;
        java.lang.String questionTitle = null;
        java.lang.String requiredQuestionTitle = null;
        java.lang.String uncheckedLabel = null;
        java.lang.String txtRowLabelText = null;

        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag picks 0x40 and the title
            // path.
            checkedUnboxChecked = ViewDataBinding.safeUnbox(checked);
            if (checkedUnboxChecked) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        else {
            checkedUnboxChecked = false;
        }
        // 0x40 means the title will be shown, so required is read only then; 0x80 means the short
        // name is used instead.
        if ((dirtyFlags & 0x40L) != 0) {
            if (question != null) {
                questionRequired = question.getRequired();
            }
            if (questionRequired) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x80L) != 0 && question != null) {
            questionShortName = question.getShortName();
        }
        // 0x30 covers both required outcomes. Example: a false flag with a required question gives
        // 0x40 | 0x20, so the title is read and its starred form is chosen.
        if ((dirtyFlags & 0x30L) != 0) {
            if (question != null) {
                questionTitle = question.getQuestionTitle();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                // required questions get a trailing '*'
                requiredQuestionTitle = androidx.activity.CommonHelpers.concat(questionTitle, '*');
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            uncheckedLabel = questionRequired ? requiredQuestionTitle : questionTitle;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            txtRowLabelText = checkedUnboxChecked ? questionShortName : uncheckedLabel;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.label, txtRowLabelText);
        }
        // 0xa is question or full refresh; a change to the flag alone relabels the row but leaves
        // the style and margin as they are.
        if ((dirtyFlags & 0xaL) != 0) {
            MagnitudeModelsKt.setFontStyle(this.label, question);
            MagnitudeModelsKt.setBottomMargin(this.mboundView0, question);
        }
        // Runs on every pass, whatever the bits, so pending changes in the included row are
        // applied here.
        executeBindingsOn(rowRemove);
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
