/*
 * Gathers the views of a collapsing-toolbar header: the toolbar and its title, a header
 * ConstraintLayout, a RelativeLayout root and five image views. It carries no bindable data, so
 * callers set content and listeners directly on these fields once a subclass has supplied them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class CollapsingToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatImageView editImage;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The parameter order differs from the field order and each field is assigned from the parameter
   * of the same name, so a subclass must pass views in this parameter order.
   */
  public CollapsingToolbarBinding(Object _bindingComponent, View _root,
      Toolbar toolbar, AppCompatTextView titleText, AppCompatImageView backImage,
      AppCompatImageView closeImage, AppCompatImageView editImage, AppCompatImageView logoImage,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout headerLayout,
      AppCompatImageView shareImage, RelativeLayout rootLayout) {
    // No local fields are observed, hence 0.
    super(_bindingComponent, _root, 0);
    this.backImage = backImage;
    this.collapsingToolbar = collapsingToolbar;
    this.closeImage = closeImage;
    this.editImage = editImage;
    this.headerLayout = headerLayout;
    this.logoImage = logoImage;
    this.rootLayout = rootLayout;
    this.shareImage = shareImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
