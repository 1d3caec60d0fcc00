/*
 * Typed holder for a question row: a question label, a free-text answer field, a yes/no radio
 * group, top and bottom layouts, and the QuestionModel the row shows. A subclass implements
 * setQuestion. inflate builds the ct_15 layout and returns the binding created for it.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionBinding extends ViewDataBinding {
    public final ConstraintLayout layoutTop;

    public final ConstraintLayout layoutBottom;

    public final AppCompatEditText inputAnswer;

    public final AppCompatRadioButton optionYes;

    public final AppCompatRadioButton optionNo;

    public final RadioGroup optionGroup;

    public final AppCompatTextView labelQuestion;

    /**
     * Null until something assigns it, and only a setQuestion implementation or outside code
     * writes it.
     */
    public QuestionModel mQuestion;

    public QuestionBinding(Object _bindingComponent, View _root,
                           ConstraintLayout layoutTop, ConstraintLayout layoutBottom, AppCompatEditText inputAnswer,
                           AppCompatRadioButton optionYes, AppCompatRadioButton optionNo, RadioGroup optionGroup,
                           AppCompatTextView labelQuestion) {
        super(0, _root, _bindingComponent);
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.inputAnswer = inputAnswer;
        this.optionYes = optionYes;
        this.optionNo = optionNo;
        this.optionGroup = optionGroup;
        this.labelQuestion = labelQuestion;
    }

    public abstract void setQuestion(QuestionModel question);

    /**
     * With attachToParent true, the new view is added to parent right away. With false and a
     * parent given, the parent's layout params still apply, which a list adapter needs. The
     * trailing null leaves the default binding component in place.
     */
    public static QuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_15, parent,
                attachToParent, null);
    }
}
