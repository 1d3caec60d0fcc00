/*
 * Abstract binding base that holds eighteen view references for one row layout and offers a static
 * inflate that builds the binding from that layout. The constructor copies each view argument into
 * a matching final field, so the fields never change for the binding's life, and a subclass
 * decides which views are passed. Callers get an instance through inflate, which hands inflation
 * and binding creation to the data binding library.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactListBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final AppCompatImageView closeIcon;

    public final AppCompatImageView moreIcon;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout footerLayout;

    public final AppCompatTextView nameText;

    public final AppCompatTextView phoneText;

    public final AppCompatTextView emailText;

    public final AppCompatTextView addressText;


    public final AppCompatTextView contactLabelText;

    public final AppCompatTextView countText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView statusText;

    public final RecyclerView contactRecyclerView;


    /**
     * Parameters after view map one-to-one, in this order, onto the fields. Nine of them are
     * AppCompatTextView, so two swapped text arguments still compile and silently point fields at
     * the wrong views.
     */
    public ContactListBaseBinding(
            Object obj,
            View view,
            ConstraintLayout rootLayout,
            AppCompatTextView titleText,
            AppCompatImageView leftIcon,
            AppCompatImageView rightIcon,
            AppCompatImageView closeIcon,
            AppCompatImageView moreIcon,
            ConstraintLayout contentLayout,
            ConstraintLayout headerLayout,
            ConstraintLayout footerLayout,
            AppCompatTextView nameText,
            AppCompatTextView phoneText,
            AppCompatTextView emailText,
            AppCompatTextView addressText,
            AppCompatTextView contactLabelText,
            AppCompatTextView countText,
            AppCompatTextView dateText,
            AppCompatTextView statusText,
            RecyclerView contactRecyclerView) {
        // Passes 0 as the first superclass argument. Among these bases, only SearchBaseBinding and
        // the header constructor of ButtonListBaseBinding pass 1.
        super(0, view, obj);

        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.closeIcon = closeIcon;
        this.moreIcon = moreIcon;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.emailText = emailText;
        this.addressText = addressText;
        this.contactLabelText = contactLabelText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.contactRecyclerView = contactRecyclerView;
    }

    public static final int noIncludes = 0;

    /**
     * Inflates the fixed row layout through the library and passes no binding component. When
     * attachToParent is true the inflated root is added to parent. The generic result is inferred
     * as this type, so the layout must map to a subclass of it.
     */
    public static ContactListBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_in_form_feedback, parent,
                attachToParent, null);
    }
}
