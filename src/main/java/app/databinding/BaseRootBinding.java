/*
 * Abstract binding base that holds a single final reference to the root ConstraintLayout, assigned
 * in the constructor and never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRootBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public BaseRootBinding(final Object o, final View view, final ConstraintLayout rootLayout) {
        super(0, view, o);
        this.rootLayout = rootLayout;
    }
}
