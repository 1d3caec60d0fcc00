/*
 * Abstract data-binding base for a contact layout. It keeps the content ConstraintLayout and the
 * title text view handed in at construction, plus a public ContactModel field, and leaves binding
 * a contact to a subclass's setContact.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ContactModel;

public abstract class ContactBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView titleView;

    public ContactModel contact;

    public ContactBinding2(Object obj, View root, ConstraintLayout contentLayout, AppCompatTextView titleView) {
        super(0, root, obj);
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    public abstract void setContact(ContactModel contact);

}
