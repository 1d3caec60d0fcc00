/*
 * Abstract base binding that holds an included header binding and a root constraint layout,
 * passing 1, the view and the bindings object up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseContentBinding2 extends ViewDataBinding
{
  public final HeaderBinding includedLayout;
  public final ConstraintLayout rootLayout;

  public BaseContentBinding2(Object bindings, View view, HeaderBinding includedLayout, ConstraintLayout rootLayout)
  {
    super(1, view, bindings);
    this.includedLayout=includedLayout;

    this.rootLayout=rootLayout;
  }
}
