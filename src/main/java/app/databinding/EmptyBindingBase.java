/*
 * Binding base with no views or variables; the constructor only forwards root and component.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding {
    public EmptyBindingBase(Object bindingComponent, View root) {
        super(0, root, bindingComponent);
    }
}
