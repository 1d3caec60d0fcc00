/*
 * Abstract binding base that holds an included CommonToolbarBinding together with a select-all
 * check box, an expandable list, an emptyText view, a search view and an apply button, each set
 * once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final CommonToolbarBinding headerBinding;

    public final AppCompatCheckBox selectAllCheckBox;

    public final ExpandableListView expandableList;

    public final AppCompatTextView emptyText;

    public final androidx.appcompat.widget.SearchView searchView;

    public final AppCompatButton applyButton;

    public SearchBaseBinding(
            Object obj,
            View view,
            CommonToolbarBinding headerBinding,
            AppCompatCheckBox selectAllCheckBox,
            ExpandableListView expandableList,
            AppCompatTextView emptyText,
            androidx.appcompat.widget.SearchView searchView,
            AppCompatButton applyButton) {

        // Passes 1 where most bases here pass 0. Like the header constructor of
        // ButtonListBaseBinding, this class holds a nested binding object alongside its views.
        super(1, view, obj);

        this.headerBinding = headerBinding;
        this.selectAllCheckBox = selectAllCheckBox;
        this.expandableList = expandableList;
        this.emptyText = emptyText;
        this.searchView = searchView;
        this.applyButton = applyButton;
    }
}
