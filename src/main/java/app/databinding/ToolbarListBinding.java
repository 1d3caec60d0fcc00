package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Screen with an included toolbar binding above a RecyclerView.
 */
public abstract class ToolbarListBinding
  extends ViewDataBinding
{
  public final CommonToolbarBinding toolbarBinding;
  public final RecyclerView recyclerView;
  
  public ToolbarListBinding(Object bindingComponent, View root, CommonToolbarBinding toolbar, RecyclerView list)
  {
    // 1 here, as in the other bindings that hold an included binding.
    super(1, root, bindingComponent);
    toolbarBinding = toolbar;
    recyclerView = list;
  }
}
