/*
 * Base binding for a question shown as a title above a FlowLayout, with an included
 * ImageIconBinding row. The isValid and question fields hold the current inputs, which the
 * abstract setters are declared to receive.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

public abstract class QuestionFlowBinding extends ViewDataBinding {
   public final ImageIconBinding advanceRowInclude;
   public final FlowLayout flowLayout;
   public Boolean isValid;
   public QuestionModel question;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView titleView;

   public QuestionFlowBinding(Object bindingComponent, View root, ImageIconBinding advanceRowInclude, ConstraintLayout rootLayout, FlowLayout flowLayout, AppCompatTextView titleView) {
      // Reserves one observable local field, as do the other layouts here that have an included
      // binding.
      super(bindingComponent, root, 1);
      this.advanceRowInclude = advanceRowInclude;
      this.rootLayout = rootLayout;
      this.flowLayout = flowLayout;
      this.titleView = titleView;
   }

   public abstract void setIsValid(Boolean isValid);

   public abstract void setQuestion(QuestionModel questionModel);

    /**
     * Same inflation path as the row form, but with layout ct_5 and no binding component given.
     */
    public static QuestionFlowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_5, parent,
                attachToParent, null);
    }
}
