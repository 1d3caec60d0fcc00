/*
 * Gives a contact form's views typed handles: a root layout, close and send buttons, a header
 * image, five check boxes, six radio buttons, two cards and four labels. It declares no bound
 * variables. It therefore only serves code that looks up these widgets itself, wires listeners and
 * reads their state. Whoever constructs it supplies views that have already been found in the
 * inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContactBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;

    public final AppCompatButton buttonClose;

    public final AppCompatImageView imageHeader;

    public final AppCompatButton buttonSend;

    public final AppCompatCheckBox checkBoxOne;

    public final AppCompatCheckBox checkBoxTwo;

    public final AppCompatCheckBox checkBoxThree;

    public final AppCompatCheckBox checkBoxFour;

    public final AppCompatCheckBox checkBoxFive;

    public final AppCompatRadioButton radioOne;

    public final AppCompatRadioButton radioTwo;

    public final AppCompatRadioButton radioThree;

    public final CardView cardFirst;

    public final AppCompatTextView labelFirst;

    public final AppCompatTextView labelSecond;

    public final AppCompatRadioButton radioFour;

    public final AppCompatRadioButton radioFive;

    public final AppCompatRadioButton radioSix;

    public final AppCompatTextView labelThird;

    public final AppCompatTextView labelFourth;

    public final CardView cardSecond;

    /**
     * Views arrive by position. radioFour to radioSix come after cardFirst and the first two
     * labels, not right after radioThree. Several neighbouring parameters share a type, so a
     * caller that shifts one argument can bind the wrong widget without a compile error.
     */
    public ContactBinding(Object _bindingComponent, View _root,
                          ConstraintLayout layoutRoot, AppCompatButton buttonClose, AppCompatImageView imageHeader,
                          AppCompatButton buttonSend, AppCompatCheckBox checkBoxOne, AppCompatCheckBox checkBoxTwo,
                          AppCompatCheckBox checkBoxThree, AppCompatCheckBox checkBoxFour, AppCompatCheckBox checkBoxFive,
                          AppCompatRadioButton radioOne, AppCompatRadioButton radioTwo, AppCompatRadioButton radioThree,
                          CardView cardFirst, AppCompatTextView labelFirst, AppCompatTextView labelSecond,
                          AppCompatRadioButton radioFour, AppCompatRadioButton radioFive, AppCompatRadioButton radioSix,
                          AppCompatTextView labelThird, AppCompatTextView labelFourth, CardView cardSecond) {
        // The base constructor runs first. Then each final field is filled once from the
        // same-named parameter, and nothing else writes them.
        super(0, _root, _bindingComponent);
        this.layoutRoot = layoutRoot;
        this.buttonClose = buttonClose;
        this.imageHeader = imageHeader;
        this.buttonSend = buttonSend;
        this.checkBoxOne = checkBoxOne;
        this.checkBoxTwo = checkBoxTwo;
        this.checkBoxThree = checkBoxThree;
        this.checkBoxFour = checkBoxFour;
        this.checkBoxFive = checkBoxFive;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.cardFirst = cardFirst;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.radioFour = radioFour;
        this.radioFive = radioFive;
        this.radioSix = radioSix;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.cardSecond = cardSecond;
    }
}
