/*
 * Typed view holder for a list content layout: a root and an inner ConstraintLayout, plus an image
 * and title, subtitle and footer texts around a RecyclerView, with no bound variable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentListBinding extends ViewDataBinding {
   public final ConstraintLayout contentLayout;
   public final AppCompatTextView footerView;
   public final AppCompatImageView imageView;
   /**
    * Exposed as a field so calling code can attach an adapter and layout manager; nothing in this
    * class configures it.
    */
   public final RecyclerView recyclerView;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;

   public ContentListBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ConstraintLayout contentLayout, AppCompatImageView imageView, RecyclerView recyclerView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView footerView) {
      // Reserves zero observable local fields, as this layout has no variable or included binding
      // for the base class to watch.
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.imageView = imageView;
      this.recyclerView = recyclerView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.footerView = footerView;
   }
}
