/*
 * Typed references for a layout with a list and a title text, with no included binding or layout
 * variable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListTextBinding extends ViewDataBinding {

    public final RecyclerView itemList;
    public final AppCompatTextView titleText;

    public ListTextBinding(Object bindingComponent, View root,
                           RecyclerView itemList, AppCompatTextView titleText) {

        // Passes 0, as do the other bindings in this package that carry no included header.
        super(0, root, bindingComponent);
        this.itemList = itemList;
        this.titleText = titleText;
    }
}
