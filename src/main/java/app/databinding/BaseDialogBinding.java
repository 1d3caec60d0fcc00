/*
 * Abstract base for dialog bindings that keeps the binding of an included dialog header, handed in
 * by the subclass, as the header field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final HeaderBinding header;


    public BaseDialogBinding(@Nullable Object bindingComponent, @NonNull View root, HeaderBinding headerBinding) {
        super(1, root, bindingComponent);
        this.header = headerBinding;
    }

}
