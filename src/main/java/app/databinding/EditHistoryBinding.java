/*
 * Abstract holder for an edit-history screen: a RecyclerView, a toolbar, a header title and an
 * empty-state text, passed in by a subclass and kept in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditHistoryBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView emptyText;

    /**
     * Parameter order is list, toolbar, title, empty text, which a subclass must follow when
     * casting its mapped views.
     */
    public EditHistoryBinding(Object auto, View root,
                              RecyclerView recyclerView,
                              Toolbar toolbar,
                              AppCompatTextView titleText,
                              AppCompatTextView emptyText) {
        super(0, root, auto);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }
}
