/*
 * Abstract binding that keeps the binding of an included common toolbar in a public final field,
 * set once by its constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludeToolbarBinding extends ViewDataBinding {

    public final CommonToolbarBinding toolbarBinding;

    public IncludeToolbarBinding(Object bindingComponent, View view, CommonToolbarBinding toolbarBinding) {
        super(1, view, bindingComponent);
        this.toolbarBinding = toolbarBinding;
    }
}
