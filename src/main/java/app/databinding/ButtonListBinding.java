/*
 * Typed view references for a layout with an included toolbar binding, a list and a submit button.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {

    public final AppCompatButton submitButton;
    public final RecyclerView itemList;
    public final CommonToolbarBinding header;

    public ButtonListBinding(View root, AppCompatButton submitButton, RecyclerView itemList,
                             CommonToolbarBinding header, Object bindingComponent) {
        // Passes 1 here, as do the other bindings in this package that have an included header;
        // those without one pass 0.
        super(1, root, bindingComponent);
        this.header = header;
        this.itemList = itemList;
        this.submitButton = submitButton;
    }
}
