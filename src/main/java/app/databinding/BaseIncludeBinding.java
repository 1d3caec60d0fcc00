/*
 * Abstract binding base whose only reference is the CardTextBinding of an included layout, stored
 * once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseIncludeBinding extends ViewDataBinding {
    public final CardTextBinding includedBinding;

    public BaseIncludeBinding(final Object o, final View view, final CardTextBinding includedBinding) {
        super(1, view, o);
        this.includedBinding = includedBinding;
    }
}
