/*
 * Abstract holder for a shared toolbar layout: a Toolbar with title and subtitle text views. It
 * binds no variables, and other bindings such as SeenClientBinding2 hold it as an included
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CommonToolbarBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitle;

    /**
     * The three views arrive in field order and are stored without checks.
     */
    public CommonToolbarBinding(Object bindingComponent, View root
            , androidx.appcompat.widget.Toolbar toolbar
            , androidx.appcompat.widget.AppCompatTextView title
            , androidx.appcompat.widget.AppCompatTextView subtitle
            ) {
        super(0, root, bindingComponent);
        this.toolbar = toolbar;
        this.title = title;
        this.subtitle = subtitle;
    }

            // No variables found.
}
