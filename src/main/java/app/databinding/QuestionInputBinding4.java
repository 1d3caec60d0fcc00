/*
 * Abstract binding for a question answered with free text or a yes/no radio choice, holding the
 * included toolbar binding, two layouts, the edit text, the radio group with its two buttons, and
 * the title. Two variables, requiredFlag and question, are set by subclasses through their
 * setters. The static inflate method creates it from the ct_7 layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionInputBinding4 extends ViewDataBinding {

    // variables
    public Boolean requiredFlag;
    public QuestionModel question;

    // views
    @Nullable
    public final ImageIconBinding toolbarInclude;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    // edit text box
    @NonNull
    public final AppCompatEditText inputText;
    // radio yes
    @NonNull
    public final AppCompatRadioButton radioYes;
    // radio no
    @NonNull
    public final AppCompatRadioButton radioNo;
    // radio group
    @NonNull
    public final RadioGroup radioGroup;
    // text title
    @NonNull
    public final AppCompatTextView titleText;


    public QuestionInputBinding4(@Nullable Object bindingComponent,
                                 @NonNull View root,
                                 ImageIconBinding toolbarInclude,
                                 ConstraintLayout rootLayout,
                                 ConstraintLayout contentLayout,
                                 AppCompatEditText inputText,
                                 AppCompatRadioButton radioYes,
                                 AppCompatRadioButton radioNo,
                                 RadioGroup radioGroup,
                                 AppCompatTextView titleText
    ) {
        // Passes 1, as each class here holding an included binding does; the toolbar include is
        // the one held here.
        super(1, root, bindingComponent);
        this.toolbarInclude = toolbarInclude;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.inputText = inputText;
        this.radioYes = radioYes;
        this.radioNo = radioNo;
        this.radioGroup = radioGroup;
        this.titleText = titleText;
    }


    public abstract void setRequiredFlag(@Nullable Boolean requiredFlag);

    public abstract void setQuestion(@Nullable QuestionModel question);

    /**
     * Inflates ct_7 with no binding component; attachToParent decides whether the view is added to
     * parent or parent only supplies layout parameters.
     */
    public static QuestionInputBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.ct_7, parent,
                attachToParent, null);
    }
}
