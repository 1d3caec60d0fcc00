/*
 * Keeps direct references to the views of a layout with a bottom navigation bar, an expandable
 * section, a home image and a root ConstraintLayout, so callers reach them without findViewById;
 * it binds no data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class BottomNavExpandableBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final AppCompatImageView homeImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  public BottomNavExpandableBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ExpandableLayout expandableLayout,
      BottomNavigationView bottomNav, AppCompatImageView homeImage) {
    // Passes 0 as the observed local field count because no model or nested binding is tracked.
    super(_bindingComponent, _root, 0);
    this.bottomNav = bottomNav;
    this.expandableLayout = expandableLayout;
    this.homeImage = homeImage;
    this.rootLayout = rootLayout;
  }
}
