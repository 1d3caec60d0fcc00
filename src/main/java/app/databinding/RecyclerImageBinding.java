/*
 * Base binding that holds a RecyclerView, an image icon and their ConstraintLayout container, all
 * final and set once in the constructor; it passes a count of 0 because it holds no included
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerImageBinding
  extends ViewDataBinding
{
  public final RecyclerView recyclerView;
  public final AppCompatImageView icon;
  public final ConstraintLayout container;
  
  public RecyclerImageBinding(Object bindingComponent, View root, RecyclerView list, AppCompatImageView iconView, ConstraintLayout layout)
  {
    super(0, root, bindingComponent);
    recyclerView = list;
    icon = iconView;
    container = layout;
  }
}
