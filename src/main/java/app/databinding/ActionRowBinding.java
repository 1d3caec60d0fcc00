/*
 * Abstract data-binding holder for a question row whose views are a remove icon, two constraint
 * layouts, an edit text and a label. The remove icon is carried as an included ImageIconBinding.
 * It declares setters for a question model and a required flag, which a concrete subclass
 * implements. The static inflate builds the row from the ct_20 layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class ActionRowBinding extends ViewDataBinding {

    public QuestionModel mQuestion;
    public Boolean mRequired;
    @androidx.annotation.NonNull
    public final app.databinding.ImageIconBinding rowRemove;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout content;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText editText;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;

    public ActionRowBinding(Object bindingComponent, View root
            , app.databinding.ImageIconBinding rowRemove
            , androidx.constraintlayout.widget.ConstraintLayout container
            , androidx.constraintlayout.widget.ConstraintLayout content
            , androidx.appcompat.widget.AppCompatEditText editText
            , androidx.appcompat.widget.AppCompatTextView label
            ) {
        super(1, root, bindingComponent);
        this.rowRemove = rowRemove;
        this.container = container;
        this.content = content;
        this.editText = editText;
        this.label = label;
    }

    public abstract void setRequired(Boolean required);
    public abstract void setQuestion(QuestionModel question);

    /**
     * Inflates ct_20 through the data-binding library with no custom binding component. When
     * attachToParent is true the row is added to parent at once. Otherwise parent only supplies
     * layout parameters, and the caller adds the returned root itself.
     */
    public static ActionRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_20, parent,
                attachToParent, null);
    }
}
