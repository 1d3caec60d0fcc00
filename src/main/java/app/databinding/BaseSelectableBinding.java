/*
 * Abstract binding base for a selectable row. It holds the left icon, the right icon and the root
 * layout as fixed references, plus a public selected flag that subclasses set through setSelected.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSelectableBinding extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout rootLayout;
    /**
     * Boxed Boolean, so it is null until something assigns it.
     */
    public Boolean selected;

    public BaseSelectableBinding(final Object o, final View view, final AppCompatImageView leftIcon, final AppCompatImageView rightIcon, final ConstraintLayout rootLayout) {
        super(0, view, o);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rootLayout = rootLayout;
    }

    public abstract void setSelected(final Boolean selected);
}
