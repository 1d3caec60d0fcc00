/*
 * Wraps a layout whose only named view is a ConstraintLayout and exposes it as layoutRoot. It
 * binds no variables and only stores that one reference.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;

    public ContainerBinding(Object _bindingComponent, View _root,
            ConstraintLayout layoutRoot) {
        super(0, _root, _bindingComponent);
        this.layoutRoot = layoutRoot;
    }
}
