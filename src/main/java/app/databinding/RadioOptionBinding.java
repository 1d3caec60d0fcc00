/*
 * Abstract binding for one radio button of a question, keeping the button and a public option
 * slot, with abstract setters for question and option.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public abstract class RadioOptionBinding extends ViewDataBinding {
    public final AppCompatRadioButton optionButton;

    public QuestionOptionsModel optionModel;

    public RadioOptionBinding(Object auto,
                              View root,
                              AppCompatRadioButton optionButton) {
        super(0, root, auto);
        this.optionButton = optionButton;
    }

    /**
     * No question field is declared here, though a setter for it is required.
     */
    public abstract void setQuestion(QuestionModel questionModel);

    public abstract void setOption(QuestionOptionsModel optionsModel);
}
