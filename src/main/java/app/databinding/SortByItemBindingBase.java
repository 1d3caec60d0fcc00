/*
 * Abstract binding for a sort-by list row with one label and a SortByQuestions variable, mSortBy.
 * The variable is set through the abstract setSortBy, which a concrete subclass implements. The
 * static inflate builds the row from row_sort_by_list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talvatec.data.SortByQuestions;

public abstract class SortByItemBindingBase extends ViewDataBinding {

    public com.talvatec.data.SortByQuestions mSortBy;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;


    public SortByItemBindingBase(Object bindingComponent, View root
            , androidx.appcompat.widget.AppCompatTextView label
            ) {
        super(DEFAULT_INDEX, root, bindingComponent);
        this.label = label;
    }

    public abstract void setSortBy(SortByQuestions sortBy);

    /**
     * Uses no custom binding component. Passing attachToParent false leaves adding the row to the
     * caller, such as a list adapter.
     */
    public static SortByItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_sort_by_list, parent,
                attachToParent, null);
    }

    /**
     * Passed to the superclass constructor above; as a compile-time constant it is usable there
     * despite being declared later.
     */
    public static final int DEFAULT_INDEX = 0;
}
