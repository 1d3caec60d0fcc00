/*
 * Holds a button row's nested header binding and its primary and secondary text views for a
 * subclass to bind; the constructor only stores them and passes 1, its count of nested bindings.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBindingBase extends ViewDataBinding {
    public static final int sFlag;

    static {
        sFlag = 0;
    }

    public final HeaderBinding header;
    public final AppCompatTextView primaryText;
    public final AppCompatTextView secondaryText;

    public ButtonRowBindingBase(Object bindingComponent, View root, HeaderBinding header, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        super(1, root, bindingComponent);
        this.header = header;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
