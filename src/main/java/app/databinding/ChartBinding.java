/*
 * Abstract holder for a layout with three text views and no bound variables. Its constructor keeps
 * the given views as final fields, so callers set their text directly.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ChartBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView1;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView2;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView textView3;

    /**
     * The arguments map one to one, in order, onto textView1 to textView3.
     */
    public ChartBinding(Object bindingComponent, View root
            , androidx.appcompat.widget.AppCompatTextView textView1
            , androidx.appcompat.widget.AppCompatTextView textView2
            , androidx.appcompat.widget.AppCompatTextView textView3
            ) {
        super(0, root, bindingComponent);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }
}
