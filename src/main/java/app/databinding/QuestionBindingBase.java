/*
 * Holds a question row's nested header binding, its answer check box, answer and comment layouts
 * and comment field, plus the question and isChecked inputs a subclass binds through the abstract
 * setters. inflate creates the binding for layout ct_11 through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionBindingBase extends ViewDataBinding {
    public QuestionModel question;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean isChecked;
    public final ImageIconBinding headerView;
    public final AppCompatCheckBox answerCheckBox;
    public final ConstraintLayout answerLayout;
    public final ConstraintLayout commentLayout;
    public final AppCompatEditText commentEditText;
    public final AppCompatTextView commentLabel;

    public QuestionBindingBase(Object bindingComponent, View root, ImageIconBinding headerView, AppCompatCheckBox answerCheckBox, ConstraintLayout answerLayout, ConstraintLayout commentLayout, AppCompatEditText commentEditText, AppCompatTextView commentLabel) {
        // Passes 1, its count of nested bindings, as the other bases here do.
        super(1, root, bindingComponent);
        this.headerView = headerView;
        this.answerCheckBox = answerCheckBox;
        this.answerLayout = answerLayout;
        this.commentLayout = commentLayout;
        this.commentEditText = commentEditText;
        this.commentLabel = commentLabel;
    }

    public abstract void setChecked(Boolean isChecked);

    public abstract void setQuestion(QuestionModel question);

    public static QuestionBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // The null argument means no DataBindingComponent is given; attachToParent decides whether
        // the new view is added to parent.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_11, parent,
                attachToParent, null);
    }
}
