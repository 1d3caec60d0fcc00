/*
 * Holds the check box of an option row and the QuestionOptionsModel a subclass binds to it;
 * setQuestionOption is left to the subclass, and the constructor only stores the check box.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionOptionsModel;

public abstract class CheckBoxItemBindingBase extends ViewDataBinding {
    public QuestionOptionsModel questionOption;
    public final AppCompatCheckBox checkBox;

    public CheckBoxItemBindingBase(Object bindingComponent, View root, AppCompatCheckBox checkBox) {
        super(0, root, bindingComponent);
        this.checkBox = checkBox;
    }

    public abstract void setQuestionOption(QuestionOptionsModel questionOption);
}
