/*
 * Abstract binding base whose two constructors fill the same two loosely typed fields with
 * different objects, so a reader must know which constructor built an instance.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBaseBinding extends ViewDataBinding {

    public final View contentView;

    /**
     * Holds a HeaderBinding from the first constructor but a RecyclerView from the second, so
     * check the type with instanceof before casting.
     */
    public final Object includedBinding;

    public ButtonListBaseBinding(Object component, View root, AppCompatButton config, HeaderBinding headerBinding) {
        super(1, root, component);
        this.contentView = config;
        this.includedBinding = headerBinding;
    }

    public ButtonListBaseBinding(View root, ConstraintLayout container, RecyclerView recyclerView, Object component) {
        super(0, root, component);
        this.contentView = container;
        this.includedBinding = recyclerView;
    }


}
