/*
 * Base binding for a question row: an included ImageIconBinding inside a root ConstraintLayout,
 * driven by a QuestionModel and a validity flag set through the two abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionBinding4 extends ViewDataBinding {
   public final ImageIconBinding advanceRowInclude;
   public final ConstraintLayout rootLayout;

   public QuestionBinding4(Object bindingComponent, View root, ImageIconBinding advanceRowInclude, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 1);
      this.advanceRowInclude = advanceRowInclude;
      this.rootLayout = rootLayout;
   }

   public abstract void setIsValid(Boolean isValid);

   public abstract void setQuestion(QuestionModel questionModel);

    /**
     * Inflates layout ct_18 through inflateInternal with no binding component, so the default
     * applies; attachToParent decides whether the root is added to parent.
     */
    public static QuestionBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_18, parent,
                attachToParent, null);
    }
}
