/*
 * Abstract holder for a layout with a single radio button. It binds no variables and keeps the
 * view as a final field for its owner to configure.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBindingBase extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;

    public RadioButtonBindingBase(Object bindingComponent, View root
            , androidx.appcompat.widget.AppCompatRadioButton radioButton
            ) {
        super(0, root, bindingComponent);
        this.radioButton = radioButton;
    }
}
