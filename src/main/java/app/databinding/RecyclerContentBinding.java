/*
 * Base binding that exposes a single RecyclerView from a layout; FragmentRecyclerBinding supplies
 * it, and no data is bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragRecycleiview;

  public RecyclerContentBinding(Object _bindingComponent, View _root,
      RecyclerView fragRecycleiview) {
    super(_bindingComponent, _root, 0);
    this.fragRecycleiview = fragRecycleiview;
  }
}
