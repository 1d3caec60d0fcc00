/*
 * Typed access to the views of a list item that shows an icon, a badge and title, subtitle,
 * amount, date, status and detail texts for one ModelMobiList. A concrete subclass fills these
 * views through setModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ModelMobiList;

public abstract class MobiListItemBinding extends ViewDataBinding {
   public final AppCompatImageView badgeView;
   public final AppCompatTextView dateView;
   public final AppCompatTextView detailView;
   public final AppCompatImageView iconView;
   /**
    * Mutable, unlike the view fields, so a setModel implementation can replace it on each bind.
    */
   public ModelMobiList model;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView statusView;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;
   public final AppCompatTextView amountView;

   public MobiListItemBinding(Object bindingComponent, View root, AppCompatImageView iconView, AppCompatTextView titleView, ConstraintLayout rootLayout, AppCompatImageView badgeView, AppCompatTextView subtitleView, AppCompatTextView amountView, AppCompatTextView dateView, AppCompatTextView statusView, AppCompatTextView detailView) {
      // No observable local fields are reserved in the base class.
      super(bindingComponent, root, 0);
      this.iconView = iconView;
      this.titleView = titleView;
      this.rootLayout = rootLayout;
      this.badgeView = badgeView;
      this.subtitleView = subtitleView;
      this.amountView = amountView;
      this.dateView = dateView;
      this.statusView = statusView;
      this.detailView = detailView;
   }

   /**
    * Binding an item means calling this with its model; the abstract base does not touch the views
    * itself.
    */
   public abstract void setModel(ModelMobiList modelMobiList);
}
