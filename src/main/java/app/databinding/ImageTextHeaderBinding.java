/*
 * Abstract data binding for a header layout made of one image view and five text views. A concrete
 * subclass hands the views it found to the constructor, which stores each in a final public field
 * so callers reach them directly.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextHeaderBinding extends ViewDataBinding {
   public final AppCompatImageView iconImage;
   public final AppCompatTextView textFifth;
   public final AppCompatTextView textFirst;
   public final AppCompatTextView textFourth;
   public final AppCompatTextView textSecond;
   public final AppCompatTextView textThird;

   /**
    * Parameters arrive in first-to-fifth order, unlike the field declarations, but each one is
    * assigned by name, so the order mismatch does no harm.
    */
   public ImageTextHeaderBinding(Object bindingComponent, View root, AppCompatImageView iconImage, AppCompatTextView textFirst, AppCompatTextView textSecond, AppCompatTextView textThird, AppCompatTextView textFourth, AppCompatTextView textFifth) {
      super(0, root, bindingComponent);
      this.iconImage = iconImage;
      this.textFirst = textFirst;
      this.textSecond = textSecond;
      this.textThird = textThird;
      this.textFourth = textFourth;
      this.textFifth = textFifth;
   }
}
