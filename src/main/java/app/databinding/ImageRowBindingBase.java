/*
 * Holds a row's two icons and its label text view for a subclass to bind; the constructor stores
 * them as given and forwards root and component to ViewDataBinding, with no bound variables
 * declared here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBindingBase extends ViewDataBinding {
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView labelText;

    public ImageRowBindingBase(Object bindingComponent, View root, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView labelText) {
        super(0, root, bindingComponent);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.labelText = labelText;
    }
}
