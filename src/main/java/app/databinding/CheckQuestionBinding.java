/*
 * Abstract binding for one check box, with public question, option and answer-text slots and an
 * abstract setter for each; the setter bodies and any rebind logic belong to a concrete class.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public abstract class CheckQuestionBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;

    public QuestionModel questionModel;

    public QuestionOptionsModel optionModel;

    public String answerText;

    public CheckQuestionBinding(Object auto,
                                View root,
                                AppCompatCheckBox checkBox) {
        super(0, root, auto);
        this.checkBox = checkBox;
    }

    public abstract void setOption(QuestionOptionsModel optionsModel);

    public abstract void setAnswer(String answerText);

    public abstract void setQuestion(QuestionModel questionModel);
}
