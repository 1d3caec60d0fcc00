/*
 * Exposes a single image view with no bound variables; the comparison row and question edit
 * bindings include it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageIconBinding extends ViewDataBinding {
  public final AppCompatImageView image;

  public ImageIconBinding(Object _bindingComponent, View _root,
      AppCompatImageView image) {
    super(0, _root, _bindingComponent);
    this.image = image;
  }
}
