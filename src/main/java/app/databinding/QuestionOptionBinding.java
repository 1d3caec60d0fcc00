/*
 * Declares a single radio-button option row bound to three values: the owning question, the option
 * itself and the selected value string. Each value is set through its own abstract setter, which
 * concrete subclasses implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public abstract class QuestionOptionBinding extends ViewDataBinding {
  public final AppCompatRadioButton radioButton;

  public QuestionModel mQuestion;

  public QuestionOptionsModel mOption;

  public String mSelectedValue;

  public QuestionOptionBinding(Object _bindingComponent, View _root,
      AppCompatRadioButton radioButton) {
    super(0, _root, _bindingComponent);
    this.radioButton = radioButton;
  }

  public abstract void setQuestion(QuestionModel question);

  public abstract void setOption(QuestionOptionsModel option);

  public abstract void setSelectedValue(String selectedValue);
}
