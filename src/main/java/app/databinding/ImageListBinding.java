/*
 * Abstract data-binding holder for an icon image and a RecyclerView inside a LinearLayout; a
 * generated subclass finds these views and passes them to the constructor, which keeps each in a
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageListBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  public ImageListBinding(Object _bindingComponent, View _root,
      AppCompatImageView iconImage, RecyclerView recyclerView, LinearLayout container) {
    super(0, _root, _bindingComponent);
    this.iconImage = iconImage;
    this.container = container;
    this.recyclerView = recyclerView;
  }
}
