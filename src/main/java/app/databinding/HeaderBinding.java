/*
 * Abstract binding for a header made of an image, a text and their root layout, all three kept as
 * non-null public final fields set by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView textView;


    public HeaderBinding(@NonNull View root,
                         AppCompatImageView imageView,
                         AppCompatTextView textView,
                         ConstraintLayout rootlayout,
                         @Nullable Object bindingComponent) {
        // Passes 0 to the base constructor; this class holds no included binding.
        super(0, root, bindingComponent);
        // Arguments arrive as image, text, root layout, which differs from the field order.
        this.rootLayout = rootlayout;
        this.imageView = imageView;
        this.textView = textView;
    }


}
