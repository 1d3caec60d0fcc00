/*
 * Abstract binding for a contact row with a check box, an icon and a title, plus a contact
 * variable that subclasses fill through setContact. The constructor only stores the views it is
 * given; the root layout is marked nullable, the other views non-null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ContactModel;

public abstract class ContactItemBinding2 extends ViewDataBinding {

    // variables
    public ContactModel contact;

    // views
    @NonNull
    public final AppCompatCheckBox checkBox;
    @Nullable
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatTextView title;

    // values
    public static final int DEFAULT_ID = 0;


    public ContactItemBinding2(@NonNull View root,
                               AppCompatCheckBox checkBox,
                               AppCompatImageView icon,
                               AppCompatTextView title,
                               ConstraintLayout rootLayout,
                               @Nullable Object bindingComponent) {
        // Passes 0 to the base constructor, as the classes here without an included binding do.
        super(0, root, bindingComponent);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.title = title;
    }


    /**
     * The parameter is marked nullable, so implementations must accept a null contact.
     */
    public abstract void setContact(@Nullable ContactModel contact);


}
