/*
 * Abstract data-binding holder for a sort-and-filter bar: text views, an icon and three layouts
 * arrive through the constructor into final fields, while noInternetLayout is a plain mutable
 * field the subclass fills after super returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SortFilterBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout sortLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  /** The offline notice of the bar (noInternetLayout); set by the subclass. */
  public ConstraintLayout noInternetLayout;

  /**
   * Parameter order differs from the field order, so a subclass must pass views positionally, with
   * the title first and the sort layout last.
   */
  public SortFilterBinding(Object _bindingComponent, View _root, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatImageView iconImage, ConstraintLayout mainLayout,
      ConstraintLayout filterLayout, ConstraintLayout sortLayout) {
    super(0, _root, _bindingComponent);
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.mainLayout = mainLayout;
    this.subtitleText = subtitleText;
  }
}
