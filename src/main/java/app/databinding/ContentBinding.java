/*
 * Abstract base for a layout binding whose only view reference is a nested HeaderBinding, fixed at
 * construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    // views
    public final HeaderBinding row;

    public ContentBinding(Object _bindingComponent, View _root, HeaderBinding row) {
        super(1, _root, _bindingComponent);
        this.row = row;
    }
}
