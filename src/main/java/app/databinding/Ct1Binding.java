/*
 * Binds a question model onto a layout of a title text and a tag flow layout. It sets the flow
 * layout's width, the title text and its font style, and the outer frame's bottom margin.
 * setQuestion and invalidateAll set bits in dirtyFlags and request a rebind. executeBindings takes
 * and clears the bits under the object's lock, marks 0x8 or 0x4 for a required or plain question,
 * and reads only the values those bits need.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class Ct1Binding extends QuestionTagsBinding {

    
    public  long dirtyFlags = -1L;

    
    /**
     * Only ct_1_constLay is id-mapped, to slot 3; slots 0 to 2 are the frame, the title and the
     * flow layout cast in the private constructor.
     */
    public static final SparseIntArray VIEWS_BY_ID;
    static {
          VIEWS_BY_ID = new SparseIntArray();
          VIEWS_BY_ID.put(R.id.ct_1_constLay, 3);
      }
    
    public final FrameLayout container;
    
    public Ct1Binding( DataBindingComponent binding,  View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 4, (ViewDataBinding.IncludedLayouts) null,  VIEWS_BY_ID));
    }

    // Views are mapped once and indexed as in VIEWS_BY_ID
    private Ct1Binding( DataBindingComponent binding,  View root, Object[] bindings) {
        super(binding, root, (ConstraintLayout) bindings[3], (FlowLayout) bindings[2], (AppCompatTextView) bindings[1]);
   this.tagLayout.setTag(null);
   this.titleText.setTag(null);
   this.container = ((FrameLayout) bindings[0]);
  this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
   // Replaces the -1 start value with 0x2, so the first pass reads the question and writes all
   // four view properties.
   invalidateAll();
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
                     dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String questionTitles = null;
        String questionTitle = null;
        String requiredTitle = null;
        boolean required = false;
        // The local copy keeps one question for the whole pass even if setQuestion runs meanwhile.
        QuestionModel question = this.question;

        if ((dirtyFlags & 0x3L) != 0) {



                if (question != null) {
                    // read question.required
                    required = question.getRequired();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(required) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // 0xc covers both title bits. Example: a first pass with a non-required question gives 0x2
        // | 0x4, and 0x6 & 0xc = 0x4, so the plain title is read and requiredTitle stays null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (question != null) {
                    // read question.questionTitle
                    questionTitle = question.getQuestionTitle();
                }
                if ((dirtyFlags & 0x8L) != 0) {
                    // required questions show a trailing '*'
                    requiredTitle = androidx.activity.CommonHelpers.concat(questionTitle, '*');
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                questionTitles = (required ? requiredTitle : questionTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four calls receive the question as is, including null when none has been set.
            MagnitudeModelsKt.setLayoutWidth(this.tagLayout, question);
            BindingAdapters.setTextIfChanged(this.titleText, questionTitles);
            MagnitudeModelsKt.setFontStyle(this.titleText, question);
            MagnitudeModelsKt.setBottomMargin(this.container, question);
        }
    }

    @Override
    public final void setQuestion( QuestionModel Question) {
        this.question = Question;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }


}
