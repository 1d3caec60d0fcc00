/*
 * Typed references for a summary row with title, value and count texts, an icon and the root
 * container. It has no layout variable and no included binding, so it holds views only.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryItemBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView countText;
    public final AppCompatImageView icon;
    public final ConstraintLayout rootLayout;

    public SummaryItemBinding(Object bindingComponent, View root,
                              AppCompatTextView titleText, AppCompatTextView valueText, AppCompatTextView countText, AppCompatImageView icon, ConstraintLayout rootLayout) {

        // Passes 0, as do the other bindings in this package without an included header.
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.valueText = valueText;
        this.countText = countText;
        this.icon = icon;
        this.rootLayout = rootLayout;
    }
}
