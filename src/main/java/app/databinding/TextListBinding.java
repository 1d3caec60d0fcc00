/*
 * Abstract binding for a screen with a text view, a list and an included toolbar binding, kept as
 * public final fields set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView textView;
    // databinding
    @Nullable
    public final CommonToolbarBinding navBar;


    public TextListBinding(@NonNull View root,
                           AppCompatTextView textView,
                           RecyclerView recyclerView,
                           CommonToolbarBinding navBar,
                           @Nullable Object bindingComponent) {
        // Passes 1, as each class here holding an included binding does; the toolbar include is
        // the one held here.
        super(1, root, bindingComponent);
        this.navBar = navBar;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

}
