/*
 * Abstract binding for a row that holds a checkbox and a text label inside a ConstraintLayout,
 * with a static inflate helper that builds it from the row_select_establishment layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxItemBinding extends ViewDataBinding {

    public static final int viewIds = 0;

    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    public final AppCompatCheckBox checkBox;
    public final AppCompatTextView textLabel;

    public CheckBoxItemBinding(Object bindingComponent, View view, androidx.constraintlayout.widget.ConstraintLayout layoutRoot, AppCompatCheckBox checkBox, AppCompatTextView textLabel) {
        super(0, view, bindingComponent);
        this.layoutRoot = layoutRoot;
        this.checkBox = checkBox;
        this.textLabel = textLabel;
    }

    /**
     * Delegates to ViewDataBinding.inflateInternal with a null binding component, so no custom
     * DataBindingComponent is supplied. attachToParent has the usual LayoutInflater meaning.
     */
    public static CheckBoxItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_select_establishment, parent,
                attachToParent, null);
    }
}
