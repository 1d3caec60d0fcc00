/*
 * Holds a Toolbar and its title text view for a subclass to bind; the constructor stores both and
 * passes 0 to ViewDataBinding, matching its lack of nested bindings.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public final Toolbar toolbar;
    public final AppCompatTextView titleText;

    public ToolbarBindingBase(Object bindingComponent, View root, Toolbar toolbar, AppCompatTextView titleText) {
        super(0, root, bindingComponent);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
