/*
 * Base binding that keeps an action screen's button, included toolbar binding and list as final
 * references, each set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActionListBinding
  extends ViewDataBinding
{
  public final AppCompatButton actionButton;
  public final CommonToolbarBinding toolbarBinding;
  public final RecyclerView recyclerView;
  
  public ActionListBinding(Object bindingComponent, View root, AppCompatButton button, CommonToolbarBinding toolbar, RecyclerView list)
  {
    // The count of 1 matches the one included binding held here; the bindings shown that hold none
    // pass 0.
    super(1, root, bindingComponent);
    actionButton = button;
    toolbarBinding = toolbar;
    recyclerView = list;
  }
}
