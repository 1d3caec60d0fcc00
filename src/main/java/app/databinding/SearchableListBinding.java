/*
 * Declares the views of a searchable list screen as public final fields. A subclass that maps the
 * layout fills them once through the constructor: a button, a nested toolbar binding, two layouts,
 * the list, a search view, a check box and three text views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchableListBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final RecyclerView recyclerView;
    public final SearchView searchView;
    public final AppCompatCheckBox checkBox;
    public final CommonToolbarBinding toolbar;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;

    /**
     * Subclasses must pass arguments in this order: button, toolbar binding, first then second
     * layout, list, search view, check box, then the texts in first, second, third order. Swapping
     * same-typed arguments compiles but assigns the wrong view.
     */
    public SearchableListBinding(Object obj, View view, AppCompatButton button, CommonToolbarBinding commonToolbarBinding, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, RecyclerView recyclerView, SearchView searchView, AppCompatCheckBox appCompatCheckBox, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        super(1, view, obj);
        this.button = button;
        this.toolbar = commonToolbarBinding;
        this.firstLayout = constraintLayout;
        this.secondLayout = constraintLayout2;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.checkBox = appCompatCheckBox;
        this.firstText = appCompatTextView;
        this.secondText = appCompatTextView2;
        this.thirdText = appCompatTextView3;
    }
}
