/*
 * Exposes the toolbar, title, TabLayout and ViewPager2 of a tabbed screen so the hosting code can
 * set them up; nothing is data-bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  public TabPagerBinding(Object _bindingComponent, View _root,
      Toolbar toolbar, TabLayout tabLayout, ViewPager2 pager, AppCompatTextView titleText) {
    // 0 because there are no nested bindings or observed fields to track.
    super(_bindingComponent, _root, 0);
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
