/*
 * Abstract data-binding holder for one answer option, a radio button with its title text, plus a
 * bindable option value; setQuestion and setOption are left to a generated subclass, and only the
 * option has a backing field here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public abstract class QuestionOptionBinding2 extends ViewDataBinding {

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  public QuestionOptionsModel mOption;

  public QuestionOptionBinding2(Object _bindingComponent, View _root,
      AppCompatTextView titleText, AppCompatRadioButton radioButton) {
    super(0, _root, _bindingComponent);
    this.radioButton = radioButton;
    this.titleText = titleText;
  }

  /**
   * Declared without a bindable field in this class, unlike setOption, which has mOption.
   */
  public abstract void setQuestion(@Nullable QuestionModel question);

  public abstract void setOption(@Nullable QuestionOptionsModel option);
}
