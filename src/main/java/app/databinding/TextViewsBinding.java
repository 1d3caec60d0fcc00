/*
 * Abstract binding that holds four non-null text views, set once by the constructor in first to
 * fourth order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatTextView firstText;
    @NonNull
    public final AppCompatTextView secondText;
    @NonNull
    public final AppCompatTextView thirdText;
    @NonNull
    public final AppCompatTextView fourthText;


    /**
     * The four texts share one type and are matched by position only, so passing them out of order
     * compiles but puts each text in the wrong view.
     */
    public TextViewsBinding(@Nullable Object bindingComponent,
                            @NonNull View root,
                            AppCompatTextView firstText,
                            AppCompatTextView secondText,
                            AppCompatTextView thirdText,
                            AppCompatTextView fourthText) {
        // Passes 0; no included binding is held.
        super(0, root, bindingComponent);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

}
