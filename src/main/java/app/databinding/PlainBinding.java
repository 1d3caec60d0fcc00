/*
 * Abstract binding that declares no view fields; it only hands its root and binding component to
 * the superclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {
  public PlainBinding(Object _bindingComponent, View _root) {
    super(0, _root, _bindingComponent);
  }
}
