/*
 * Abstract binding base for a toolbar layout with a title text view; it stores the toolbar and the
 * title given at construction and declares no variables of its own.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextBinding extends ViewDataBinding {

    public final Toolbar toolBarTextLay;
    public final AppCompatTextView withoutBackButtonToolbarTitle;

    public ToolbarTextBinding(Object _bindingComponent, View _root, Toolbar toolBarTextLay, AppCompatTextView withoutBackButtonToolbarTitle) {
        super(0, _root, _bindingComponent);
        this.toolBarTextLay = toolBarTextLay;
        this.withoutBackButtonToolbarTitle = withoutBackButtonToolbarTitle;
    }
}
