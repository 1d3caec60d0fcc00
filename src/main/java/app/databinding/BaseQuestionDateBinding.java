/*
 * Abstract binding for a date question row made of a container, an edit text and a label. It holds
 * a question model variable that is set through the abstract setQuestion. The static inflate
 * builds it from the ct_8 layout; unlike the action row it has no included remove icon.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class BaseQuestionDateBinding extends ViewDataBinding {

    public QuestionModel mQuestion;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText editText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;


    public BaseQuestionDateBinding(Object bindingComponent, View root
            , androidx.constraintlayout.widget.ConstraintLayout container
            , androidx.appcompat.widget.AppCompatEditText editText
            , androidx.appcompat.widget.AppCompatTextView label
            ) {
        super(0, root, bindingComponent);
        this.container = container;
        this.editText = editText;
        this.label = label;
    }
    public abstract void setQuestion(QuestionModel question);

    /**
     * Inflates ct_8 with no custom binding component. attachToParent decides whether the row is
     * added to parent now or left for the caller to add.
     */
    public static BaseQuestionDateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_8, parent,
                attachToParent, null);
    }
}
