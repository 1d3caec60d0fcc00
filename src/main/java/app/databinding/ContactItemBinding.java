/*
 * Typed references for a contact row with a checkbox, avatar, name label and divider, plus the
 * contact model the row shows. Because setContact is abstract, a layout-specific subclass does the
 * actual binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ContactModel;

public abstract class ContactItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final AppCompatCheckBox checkBox;
    public final AppCompatImageView avatarIcon;
    public final AppCompatTextView nameLabel;
    public final View divider;

    /**
     * Null until assigned; nothing in this class sets it, so its value comes from outside the
     * constructor.
     */
    public ContactModel mContact;

    public ContactItemBinding(View root, View divider, AppCompatCheckBox checkBox, AppCompatImageView avatarIcon,
                              AppCompatTextView nameLabel, ConstraintLayout rootLayout, Object bindingComponent) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.avatarIcon = avatarIcon;
        this.nameLabel = nameLabel;
        this.divider = divider;
    }

    public abstract void setContact(ContactModel contact);
}
