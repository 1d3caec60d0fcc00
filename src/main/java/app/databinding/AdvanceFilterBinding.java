/*
 * Holds direct references to every widget of an advanced filter form, plus the Model_AdvanceFilter
 * that the form shows. The widgets include the sort, type and distance radio groups, extra check
 * boxes, radio buttons and a switch, a city spinner, price and extra inputs, and apply and reset
 * buttons. The constructor only stores the views it is handed. Finding those views and deciding
 * how mFilter reaches the widgets falls to a subclass, which must implement setFilter. Nothing
 * here reads or writes widget state, so screens drive the form through these public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.Model_AdvanceFilter;

public abstract class AdvanceFilterBinding extends ViewDataBinding {
    public final RadioGroup distanceGroup;

    public final ConstraintLayout layoutDistance;

    public final ConstraintLayout layoutExtra1;

    public final ConstraintLayout layoutExtra2;

    public final AppCompatCheckBox checkBoxOne;

    public final AppCompatCheckBox checkBoxTwo;

    public final AppCompatCheckBox checkBoxThree;

    public final AppCompatCheckBox checkBoxFour;

    public final AppCompatCheckBox checkBoxFive;

    public final AppCompatRadioButton radioOne;

    public final AppCompatRadioButton radioThree;

    public final AppCompatRadioButton radioTwo;

    public final SwitchCompat switchEnabled;

    public final RadioGroup sortGroup;

    public final AppCompatRadioButton sortOptionA;

    public final AppCompatRadioButton sortOptionB;

    public final AppCompatRadioButton sortOptionC;

    public final RadioGroup typeGroup;

    public final ConstraintLayout layoutTypeA;

    public final AppCompatImageView iconTypeA;

    public final AppCompatRadioButton typeOptionA;

    public final AppCompatRadioButton typeOptionB;

    public final AppCompatRadioButton typeOptionC;

    public final AppCompatButton applyButton;

    public final AppCompatImageView iconTypeB;

    public final ConstraintLayout layoutTypeB;

    public final AppCompatCheckBox typeCheckBox;

    public final AppCompatImageView iconTypeC;

    public final AppCompatButton resetButton;

    public final ConstraintLayout layoutSection1;

    public final AppCompatTextView labelSection1;

    public final ConstraintLayout layoutSection2;

    public final ConstraintLayout layoutSection3;

    public final AppCompatTextView labelSection2;

    public final AppCompatTextView labelSection3;

    public final AppCompatTextView labelSection4;

    public final AppCompatSpinner citySpinner;

    /**
     * The price bounds are plain editable text, so any number a caller needs must be parsed from
     * the field's content.
     */
    public final AppCompatEditText minPriceInput;

    public final AppCompatEditText maxPriceInput;

    public final ConstraintLayout layoutPriceRange;

    public final AppCompatTextView labelPriceRange;

    public final ConstraintLayout layoutAge;

    public final AppCompatTextView labelAge;

    public final AppCompatEditText extraInputOne;

    public final AppCompatEditText extraInputTwo;

    /**
     * Starts null, and only code outside this class, such as a setFilter implementation, assigns
     * it. Readers must therefore handle null before the first setFilter call.
     */
    public Model_AdvanceFilter mFilter;

    /**
     * Arguments are positional, and many share a widget type. Swapping two of the same type, such
     * as minPriceInput and maxPriceInput, compiles silently and wires the wrong view to a field.
     * Callers must follow this parameter order, which starts with sortGroup and differs from the
     * field declaration order, which starts with distanceGroup.
     */
    public AdvanceFilterBinding(Object _bindingComponent, View _root, RadioGroup sortGroup,
                                AppCompatRadioButton sortOptionA, AppCompatRadioButton sortOptionB,
                                AppCompatRadioButton sortOptionC, RadioGroup typeGroup, ConstraintLayout layoutTypeA,
                                AppCompatImageView iconTypeA, AppCompatRadioButton typeOptionA,
                                AppCompatRadioButton typeOptionB, AppCompatRadioButton typeOptionC,
                                AppCompatButton applyButton, AppCompatImageView iconTypeB, ConstraintLayout layoutTypeB,
                                AppCompatCheckBox typeCheckBox, AppCompatImageView iconTypeC, AppCompatButton resetButton,
                                ConstraintLayout layoutSection1, AppCompatTextView labelSection1,
                                ConstraintLayout layoutSection2, ConstraintLayout layoutSection3,
                                AppCompatTextView labelSection2, AppCompatTextView labelSection3,
                                AppCompatTextView labelSection4, AppCompatSpinner citySpinner,
                                AppCompatEditText minPriceInput, AppCompatEditText maxPriceInput,
                                ConstraintLayout layoutPriceRange, AppCompatTextView labelPriceRange,
                                ConstraintLayout layoutAge, AppCompatTextView labelAge, ConstraintLayout layoutDistance,
                                RadioGroup distanceGroup, ConstraintLayout layoutExtra1, ConstraintLayout layoutExtra2,
                                AppCompatCheckBox checkBoxOne, AppCompatCheckBox checkBoxTwo,
                                AppCompatCheckBox checkBoxThree, AppCompatCheckBox checkBoxFour,
                                AppCompatCheckBox checkBoxFive, AppCompatRadioButton radioOne,
                                AppCompatRadioButton radioThree, AppCompatRadioButton radioTwo,
                                SwitchCompat switchEnabled, AppCompatEditText extraInputOne,
                                AppCompatEditText extraInputTwo) {
        // The base constructor runs before any final view field is assigned, so the base must not
        // reach these fields during its own construction.
        super(0, _root, _bindingComponent);
        // Each line copies a parameter to the same-named field. The order here follows the field
        // list rather than the parameter list, and it does not change behaviour, because every
        // field is final and set exactly once.
        this.distanceGroup = distanceGroup;
        this.layoutDistance = layoutDistance;
        this.layoutExtra1 = layoutExtra1;
        this.layoutExtra2 = layoutExtra2;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.checkBoxFour = checkBoxFour;
        this.checkBoxFive = checkBoxFive;
        this.radioOne = radioOne;
        this.radioThree = radioThree;
        this.radioTwo = radioTwo;
        this.switchEnabled = switchEnabled;
        this.sortGroup = sortGroup;
        this.sortOptionA = sortOptionA;
        this.sortOptionB = sortOptionB;
        this.sortOptionC = sortOptionC;
        this.typeGroup = typeGroup;
        this.layoutTypeA = layoutTypeA;
        this.iconTypeA = iconTypeA;
        this.typeOptionA = typeOptionA;
        this.typeOptionB = typeOptionB;
        this.typeOptionC = typeOptionC;
        this.applyButton = applyButton;
        this.iconTypeB = iconTypeB;
        this.layoutTypeB = layoutTypeB;
        this.typeCheckBox = typeCheckBox;
        this.iconTypeC = iconTypeC;
        this.resetButton = resetButton;
        this.layoutSection1 = layoutSection1;
        this.labelSection1 = labelSection1;
        this.layoutSection2 = layoutSection2;
        this.layoutSection3 = layoutSection3;
        this.labelSection2 = labelSection2;
        this.labelSection3 = labelSection3;
        this.labelSection4 = labelSection4;
        this.citySpinner = citySpinner;
        this.minPriceInput = minPriceInput;
        this.maxPriceInput = maxPriceInput;
        this.layoutPriceRange = layoutPriceRange;
        this.labelPriceRange = labelPriceRange;
        this.layoutAge = layoutAge;
        this.labelAge = labelAge;
        this.extraInputOne = extraInputOne;
        this.extraInputTwo = extraInputTwo;
    }

    /**
     * Each concrete binding decides how a filter model is stored and shown in the widgets. Callers
     * holding this type can call it without knowing which layout backs the form.
     */
    public abstract void setFilter(Model_AdvanceFilter filter);
}
