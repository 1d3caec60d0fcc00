/*
 * Abstract holder for two text views, a list and a nested toolbar binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PairTextBinding extends ViewDataBinding {
    public final CommonToolbarBinding toolbar;

    public final AppCompatTextView firstText;

    public final RecyclerView recyclerView;

    public final AppCompatTextView secondText;

    /**
     * Here root comes first and the binding component last, and the toolbar binding follows the
     * list, so callers must match this order rather than the field order.
     */
    public PairTextBinding(View root, AppCompatTextView firstText, AppCompatTextView secondText,
                           RecyclerView recyclerView, CommonToolbarBinding toolbar,
                           Object auto) {
        super(1, root, auto);
        this.toolbar = toolbar;
        this.firstText = firstText;
        this.recyclerView = recyclerView;
        this.secondText = secondText;
    }
}
