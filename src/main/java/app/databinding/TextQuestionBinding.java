/*
 * Abstract binding for a text-answer question row: a nested icon binding, question and answer
 * layouts, an answer EditText and a hint, with public required and question slots that abstract
 * setters stand behind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class TextQuestionBinding extends ViewDataBinding {
    public final ImageIconBinding imageIcon;

    public final ConstraintLayout questionLayout;

    public final ConstraintLayout answerLayout;

    public final AppCompatEditText answerText;

    public final AppCompatTextView hintText;

    /**
     * Boxed Boolean, so besides true and false it can be null, which it is until something assigns
     * it.
     */
    public Boolean required;

    public QuestionModel questionModel;

    public TextQuestionBinding(Object auto, View root,
                               ImageIconBinding imageIcon,
                               ConstraintLayout questionLayout,
                               ConstraintLayout answerLayout,
                               AppCompatEditText answerText,
                               AppCompatTextView hintText) {
        super(1, root, auto);
        this.imageIcon = imageIcon;
        this.questionLayout = questionLayout;
        this.answerLayout = answerLayout;
        this.answerText = answerText;
        this.hintText = hintText;
    }

    public abstract void setRequired(Boolean required);

    public abstract void setQuestion(QuestionModel questionModel);

    /**
     * Inflates layout ct_12 with a null binding component; the attach flag is passed straight
     * through.
     */
    public static TextQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_12, parent,
                attachToParent, null);
    }
}
