/*
 * Binds a text-answer question row. The edit text gets the question's answer and hint, and the
 * label shows either the question's short name or its title. A Boolean named required, set through
 * setRequired, picks between the two, while the question's own getRequired only decides whether
 * the title is starred. Setters raise bit 0x2 or 0x4 and request a rebind. executeBindings
 * snapshots the bits, updates only the affected views, and then runs the included imageIcon
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public final class Ct12Binding extends TextQuestionBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Slot 1 includes advance_ct_row_remove, whose binding goes into slot 4 of the 6 mapped
        // slots.
        includes.setIncludes(
            1,
            new String[] {"advance_ct_row_remove"},
            new int[] {4},
            new int[] {com.talvatec.mia.R.layout.advance_ct_row_remove});
        viewsWithIds = new android.util.SparseIntArray();
        // Only ct_12_constEditText is mapped by id, into slot 5.
        viewsWithIds.put(com.talvatec.mia.R.id.ct_12_constEditText, 5);
    }
    // views
    public final FrameLayout mboundView0;

    public Ct12Binding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private Ct12Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in this order: imageIcon (4), the layouts in slots 5 and 1,
        // the edit text (3) and the label text (2).
        super(bindingComponent, root
            , (ImageIconBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Links the included imageIcon binding to this one, so its rebinds run through this row.
        setContainedBinding(this.imageIcon);
        this.answerLayout.setTag(null);
        this.answerText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hintText.setTag(null);
        // setRootTag registers this binding on the root view for DataBindingUtil lookups.
        setRootTag(root);
        // mDirtyFlags is declared at the end of the class, but field initializers run right after
        // the superclass constructor, before this body. So this call leaves it at 0x8 rather than
        // all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks everything dirty and matches both the 0xA and the 0xE masks in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        imageIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setRequired(Boolean required) {
        // Stored before the bit is raised, so executeBindings reads this value.
        this.required = required;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel question) {
        this.questionModel = question;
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
            com.talvatec.data.QuestionModel questionModel = this.questionModel;
        java.lang.String questionModelHint = null;
        java.lang.String editTextAnswer = null;
        java.lang.Boolean required = this.required;
        java.lang.String shortName = null;
        java.lang.String questionModelQuestionTitle = null;
        boolean methodResultQuestionModelRequired = false;
        java.lang.String questionModelQuestionTitleAppendCharAsteriskChar42 = null;
        boolean booleanRequired = false;

        // 0xA covers the question bit and invalidateAll, and reads the answer and hint for the
        // edit text. With a null question both stay null and are written as null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (questionModel != null) {
                    questionModelHint = questionModel.getHint();
                    editTextAnswer = questionModel.getAnswer();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {



                // safeUnbox maps a null required to false, so the title branch is taken.
                booleanRequired = ViewDataBinding.safeUnbox(required);
            if((dirtyFlags & 0xeL) != 0) {
                if(booleanRequired) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The question's own required flag is read only on the title branch. 0x20 then asks
            // for the starred title and 0x10 for the plain one.
            if ((dirtyFlags & 0x40L) != 0) {
                if (questionModel != null) {
                    methodResultQuestionModelRequired = questionModel.getRequired();
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    if(methodResultQuestionModelRequired) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            if ((dirtyFlags & 0x80L) != 0 && questionModel != null) {
                shortName = questionModel.getShortName();
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (questionModel != null) {
                questionModelQuestionTitle = questionModel.getQuestionTitle();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                questionModelQuestionTitleAppendCharAsteriskChar42 = androidx.activity.CommonHelpers.concat(questionModelQuestionTitle, '*');
            }
        }
        // Example: the required Boolean is false and the title is "Name". A required question gets
        // the concat of "Name" and '*'; a question that is not required gets "Name".
        if ((dirtyFlags & 0x40L) != 0) {
            if(methodResultQuestionModelRequired) {
                    questionModelQuestionTitle = questionModelQuestionTitleAppendCharAsteriskChar42;
            }
        }
        else {
            questionModelQuestionTitle = null;
        }
        // the short name is shown when required is set, otherwise the (starred) title
        if ((dirtyFlags & 0xeL) != 0) {
            if(!booleanRequired) {
                    shortName = questionModelQuestionTitle;
            }
        }
        else {
            shortName = null;
        }
        // Answer, hint, font style and margin follow the question only, so setRequired on its own
        // does not touch them.
        if ((dirtyFlags & 0xaL) != 0) {

            app.binding.BindingAdapters.setTextIfChanged(this.answerText, editTextAnswer);
            this.answerText.setHint(questionModelHint);
            com.talvatec.data.MagnitudeModelsKt.setFontStyle(this.hintText, questionModel);
            com.talvatec.data.MagnitudeModelsKt.setBottomMargin(this.mboundView0, questionModel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            app.binding.BindingAdapters.setTextIfChanged(this.hintText, shortName);
        }
            // The included imageIcon binds after this row's views.
            executeBindingsOn(imageIcon);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
