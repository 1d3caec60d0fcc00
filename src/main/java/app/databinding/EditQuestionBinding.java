/*
 * Abstract binding for an editable question row: a question layout, an answer EditText and a hint
 * text view, with a public question slot and an abstract setter for it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class EditQuestionBinding extends ViewDataBinding {
    public final ConstraintLayout questionLayout;

    public final AppCompatEditText answerText;

    public final AppCompatTextView hintText;

    public QuestionModel questionModel;

    public EditQuestionBinding(Object auto,
                               View root,
                               ConstraintLayout questionLayout,
                               AppCompatEditText answerText,
                               AppCompatTextView hintText) {
        super(0, root, auto);
        this.questionLayout = questionLayout;
        this.answerText = answerText;
        this.hintText = hintText;
    }

    public abstract void setQuestion(QuestionModel questionModel);

    /**
     * Inflates layout ct_22 through the framework with a null binding component; the attach flag
     * is passed straight through, and the returned object is whatever binding the framework builds
     * for that layout.
     */
    public static EditQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_22, parent,
                attachToParent, null);
    }
}
