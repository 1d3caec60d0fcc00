package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding of the repetitive question row (row_repetative_main): the row's LinearLayout, into which
 * the repeated question groups are added, is the rootLayout of LinearRootBinding.
 */
public abstract class RowRepetativeMainBinding extends LinearRootBinding {

    public RowRepetativeMainBinding(Object bindingComponent, View root, LinearLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
    }
}
