/*
 * Abstract holder for a login screen layout: two Material TextInputEditText fields, a submit
 * button, four text views, an icon and a container. It declares no variables and no setters.
 * Reading the input and handling the button are left to the code that holds the binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText editText1;
    @androidx.annotation.NonNull
    public final com.google.android.material.textfield.TextInputEditText editText2;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView2;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView3;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView4;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    /**
     * Arguments are stored in declaration order without checks. The order matters because
     * editText1 and editText2, and textView1 to textView4, share types. A swap compiles but binds
     * the wrong view.
     */
    public LoginBinding(Object bindingComponent, View root
            , androidx.appcompat.widget.AppCompatButton submitButton
            , com.google.android.material.textfield.TextInputEditText editText1
            , com.google.android.material.textfield.TextInputEditText editText2
            , androidx.appcompat.widget.AppCompatTextView textView1
            , androidx.appcompat.widget.AppCompatTextView textView2
            , androidx.appcompat.widget.AppCompatTextView textView3
            , androidx.appcompat.widget.AppCompatTextView textView4
            , androidx.appcompat.widget.AppCompatImageView icon
            , androidx.constraintlayout.widget.ConstraintLayout container
            ) {
        super(0, root, bindingComponent);
        this.submitButton = submitButton;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.icon = icon;
        this.container = container;
    }

    // No variables found.
}
