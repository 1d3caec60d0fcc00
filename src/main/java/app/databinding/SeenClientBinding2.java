/*
 * Abstract holder for a layout with an included common toolbar, a FrameLayout and a label. The
 * toolbar arrives as its own CommonToolbarBinding, so its title and subtitle are reached through
 * the toolbar field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SeenClientBinding2 extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final app.databinding.CommonToolbarBinding toolbar;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout frame;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView label;

    public SeenClientBinding2(Object bindingComponent, View root
            , app.databinding.CommonToolbarBinding toolbar
            , android.widget.FrameLayout frame
            , androidx.appcompat.widget.AppCompatTextView label
            ) {
        super(1, root, bindingComponent);
        this.toolbar = toolbar;
        this.frame = frame;
        this.label = label;
    }
}
