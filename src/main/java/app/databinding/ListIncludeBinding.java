/*
 * Typed references for a layout made of an included toolbar binding and a list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListIncludeBinding extends ViewDataBinding {

    public final CommonToolbarBinding header;
    public final RecyclerView itemList;

    public ListIncludeBinding(Object bindingComponent, View root,
                              CommonToolbarBinding header, RecyclerView itemList) {
        // Passes 1, matching the single included binding; the header-less bindings in this package
        // pass 0.
        super(1, root, bindingComponent);
        this.header = header;
        this.itemList = itemList;
    }
}
