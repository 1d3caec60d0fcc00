/*
 * Typed references for a form layout with an included toolbar binding, a title, three text inputs
 * and a submit button, plus the model the form shows. Because setMainModel is abstract, a
 * layout-specific subclass performs the binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.talvatec.data.MainModel;

public abstract class MainModelBinding extends ViewDataBinding {

    public final AppCompatButton submitButton;
    public final CommonToolbarBinding header;
    public final AppCompatTextView titleText;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;

    /**
     * Null until assigned from outside this class.
     */
    public MainModel mMainModel;

    public MainModelBinding(Object bindingComponent, View root,
                            AppCompatButton submitButton, CommonToolbarBinding header, AppCompatTextView titleText, TextInputEditText firstInput, TextInputEditText secondInput, TextInputEditText thirdInput) {
        // Passes 1, matching the one included binding, header.
        super(1, root, bindingComponent);
        this.submitButton = submitButton;
        this.header = header;
        this.titleText = titleText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }

    public abstract void setMainModel(MainModel mainModel);
}
