/*
 * Abstract base for an image-and-title layout. It keeps both views as final fields plus a text
 * field, and subclasses supply setText().
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;

    public final AppCompatTextView titleText;

    public String text;

    public ImageTextBinding(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, Object obj) {
        // The 0 means no observable local fields are tracked.
        super(0, view, obj);
        this.imageView = appCompatImageView;
        this.titleText = appCompatTextView;
    }

    public abstract void setText(String str);
}
