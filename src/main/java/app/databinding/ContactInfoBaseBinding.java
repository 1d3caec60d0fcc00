/*
 * Holds the views of a contact detail layout, including the nested toolbar binding, as public
 * final fields that a subclass fills once through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContactInfoBaseBinding extends ViewDataBinding {
    public final AppCompatButton applyButton;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView removeImage;
    public final CommonToolbarBinding toolbar;
    public final AppCompatTextView contactDetailText;
    public final AppCompatTextView contactNameText;

    /**
     * Parameters come in a different order from the fields: the toolbar binding first, then the
     * button, root layout, image and the two text views, with detail before name.
     */
    public ContactInfoBaseBinding(Object obj, View view, CommonToolbarBinding commonToolbarBinding, AppCompatButton appCompatButton, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(1, view, obj);
        this.toolbar = commonToolbarBinding;
        this.applyButton = appCompatButton;
        this.rootLayout = constraintLayout;
        this.removeImage = appCompatImageView;
        this.contactDetailText = appCompatTextView;
        this.contactNameText = appCompatTextView2;
    }
}
