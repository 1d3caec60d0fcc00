/*
 * Abstract base that keeps a root layout, a list and a text view as final fields, with no
 * variables or setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final AppCompatTextView textView;

    public RecyclerListBinding(View view, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, RecyclerView recyclerView, Object obj) {
        // The 0 means no observable fields are tracked. The text view comes first among the
        // parameters, ahead of the layout and list.
        super(0, view, obj);
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.textView = appCompatTextView;
    }
}
