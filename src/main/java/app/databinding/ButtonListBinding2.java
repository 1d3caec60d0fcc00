/*
 * Abstract binding that holds a screen's button, its list and the included toolbar binding as
 * public final fields, each set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final RecyclerView recyclerView;
    // databinding
    @Nullable
    public final CommonToolbarBinding navBar;


    public ButtonListBinding2(@NonNull View root,
                              AppCompatButton button,
                              RecyclerView recyclerView,
                              CommonToolbarBinding navBar,
                              @Nullable Object bindingComponent) {
        // Passes 1 to the base constructor, as each class here that holds an included binding
        // does; those without one pass 0.
        super(1, root, bindingComponent);
        this.navBar = navBar;
        this.button = button;
        this.recyclerView = recyclerView;
    }

}
