/*
 * Base binding for a single-choice question: a title, a RadioGroup, four numbered options and an
 * extra other option. It holds a default and a selected option string whose setters are abstract,
 * so how these values choose a button is left to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RadioOptionBinding2
  extends ViewDataBinding
{
  public String defaultOption;
  public String selectedOption;
  public final ConstraintLayout rootLayout;
  public final AppCompatRadioButton optionOne;
  public final AppCompatRadioButton optionTwo;
  public final AppCompatRadioButton optionThree;
  public final AppCompatRadioButton optionFour;
  public final RadioGroup optionGroup;
  public final AppCompatTextView titleText;
  public final AppCompatRadioButton optionOther;
  
  /**
   * All five AppCompatRadioButton parameters share a type, so passing any of them out of order
   * compiles and mislabels the options.
   */
  public RadioOptionBinding2(Object bindingComponent, View root, ConstraintLayout layout, AppCompatRadioButton firstOption, AppCompatRadioButton secondOption, AppCompatRadioButton thirdOption, AppCompatRadioButton fourthOption, RadioGroup group, AppCompatTextView title, AppCompatRadioButton otherOption)
  {
    super(0, root, bindingComponent);
    rootLayout = layout;
    optionOne = firstOption;
    optionTwo = secondOption;
    optionThree = thirdOption;
    optionFour = fourthOption;
    optionGroup = group;
    titleText = title;
    optionOther = otherOption;
  }
  
  public abstract void setDefaultOption(String option);
  
  public abstract void setSelectedOption(String option);
}
