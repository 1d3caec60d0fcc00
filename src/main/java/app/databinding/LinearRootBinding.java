/*
 * Abstract data-binding holder exposing only the root LinearLayout, which a generated subclass
 * passes in and the constructor keeps in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearRootBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout rootLayout;

  public LinearRootBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    super(0, _root, _bindingComponent);
    this.rootLayout = rootLayout;
  }
}
