/*
 * Gives typed access to the views of a text card: a CardView in a root ConstraintLayout with
 * title, subtitle, value and detail texts, and no bound variable.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {
   public final CardView cardView;
   public final AppCompatTextView detailView;
   public final ConstraintLayout rootLayout;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;
   public final AppCompatTextView valueView;

   public CardTextBinding(Object bindingComponent, View root, CardView cardView, ConstraintLayout rootLayout, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView valueView, AppCompatTextView detailView) {
      // Passes zero observable local fields, since the layout has no variable or included binding
      // for the base class to watch.
      super(bindingComponent, root, 0);
      this.cardView = cardView;
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.valueView = valueView;
      this.detailView = detailView;
   }
}
