/*
 * Abstract data-binding holder for a compact sort-and-filter bar with a badge image and three
 * layouts; a generated subclass passes the views in, and the constructor stores each in a final
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SortFilterCompactBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ConstraintLayout listLayout;

  public SortFilterCompactBinding(Object _bindingComponent, View _root,
      AppCompatImageView badgeImage, ConstraintLayout listLayout, ConstraintLayout filterLayout,
      ConstraintLayout sortLayout) {
    super(0, _root, _bindingComponent);
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.badgeImage = badgeImage;
    this.listLayout = listLayout;
  }
}
