/*
 * Holds direct references to the views of an action detail row, together with the
 * ModelActionDetailList it shows. The constructor only stores the views, and a concrete subclass
 * implements setModel to fill them in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ModelActionDetailList;

public abstract class ActionDetailBinding extends ViewDataBinding {
   public final AppCompatImageView actionIconView;
   public final LinearLayout contentLayout;
   public final AppCompatImageView iconView;
   public final AppCompatTextView labelView;
   /**
    * Not final, unlike the view fields, so it is the slot a concrete setModel implementation can
    * assign.
    */
   public ModelActionDetailList model;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;
   public final AppCompatTextView valueView;

   public ActionDetailBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, LinearLayout contentLayout, AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView valueView, AppCompatTextView labelView, AppCompatImageView actionIconView) {
      // Reserves zero observable local fields, so the base class watches nothing in this layout
      // for change notifications.
      super(bindingComponent, root, 0);
      this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.labelView = labelView;
      this.actionIconView = actionIconView;
   }

   public abstract void setModel(ModelActionDetailList modelActionDetailList);
}
