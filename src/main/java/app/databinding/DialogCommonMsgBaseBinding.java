/*
 * Base binding for the common message dialog that exposes only its root RelativeLayout, which
 * DialogCommonMsgBinding2 fills from slot 0.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCommonMsgBaseBinding
  extends ViewDataBinding
{
  public final RelativeLayout relativeLayout;
  
  public DialogCommonMsgBaseBinding(Object bindingComponent, View root, RelativeLayout layout)
  {
    super(0, root, bindingComponent);
    relativeLayout = layout;
  }
}
