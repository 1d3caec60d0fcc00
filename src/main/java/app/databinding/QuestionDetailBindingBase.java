/*
 * Holds the views of a question detail row (a title, an answer layout, a LinearLayout of options
 * and a remark text) plus the question a subclass binds through setQuestion. It declares no nested
 * bindings and passes 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionDetailBindingBase extends ViewDataBinding {
    public QuestionModel question;
    public final AppCompatTextView titleText;
    public final ConstraintLayout answerLayout;
    public final LinearLayout optionsContainer;
    public final AppCompatTextView remarkText;

    public QuestionDetailBindingBase(Object bindingComponent, View root, AppCompatTextView titleText, ConstraintLayout answerLayout, LinearLayout optionsContainer, AppCompatTextView remarkText) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.answerLayout = answerLayout;
        this.optionsContainer = optionsContainer;
        this.remarkText = remarkText;
    }

    public abstract void setQuestion(QuestionModel question);

    public static QuestionDetailBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflates layout ct_21 with no DataBindingComponent and returns the binding created for
        // it, typed as this base.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_21, parent,
                attachToParent, null);
    }
}
