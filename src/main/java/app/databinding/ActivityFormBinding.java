/*
 * Holds fixed references to a form screen's views: a submit button, four text fields, a toolbar
 * and a content layout. Subclasses supply every view through the constructor, and nothing here
 * reads or writes their contents.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityFormBinding extends ViewDataBinding  {
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    public final androidx.appcompat.widget.AppCompatEditText nameField;
    public final androidx.appcompat.widget.AppCompatEditText emailField;
    public final androidx.appcompat.widget.AppCompatEditText phoneField;
    public final androidx.appcompat.widget.AppCompatEditText addressField;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final RelativeLayout contentLayout;

    /**
     * The superclass receives 0, the root view and the binding component before any field is set.
     * The fields are final, so each view reference stays the same for the binding's lifetime.
     */
    public ActivityFormBinding( Object _bindingComponent,  View _root,     androidx.appcompat.widget.AppCompatButton submitButton,    androidx.appcompat.widget.AppCompatEditText nameField,    androidx.appcompat.widget.AppCompatEditText emailField,    androidx.appcompat.widget.AppCompatEditText phoneField,    androidx.appcompat.widget.AppCompatEditText addressField,    androidx.appcompat.widget.Toolbar toolbar,    RelativeLayout contentLayout  ) {
        super(0, _root, _bindingComponent);
        this.submitButton = submitButton;
        this.nameField = nameField;
        this.emailField = emailField;
        this.phoneField = phoneField;
        this.addressField = addressField;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        }

}
