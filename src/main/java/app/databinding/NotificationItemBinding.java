/*
 * Abstract binding for one row of the notification list, holding avatar, status and arrow images,
 * a selection check box, title, subtitle and time texts, and the row's layout. The bound
 * NotificationResponseModel is kept in a non-final field that is set through setNotification(),
 * which a subclass implements. inflate() creates the row from row_notification_list.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.NotificationResponseModel;

public abstract class NotificationItemBinding extends ViewDataBinding {
   public static final int DEFAULT_INDEX;
   public final AppCompatImageView arrowImage;
   public final AppCompatImageView avatarImage;
   public NotificationResponseModel notification;
   public final ConstraintLayout rootLayout;
   public final AppCompatCheckBox selectCheckBox;
   public final AppCompatImageView statusImage;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView timeText;
   public final AppCompatTextView titleText;

   static {
      DEFAULT_INDEX = 0;
   }

   /**
    * Parameter order differs from field order; each view is assigned by name.
    */
   public NotificationItemBinding(Object bindingComponent, View root, AppCompatImageView avatarImage, AppCompatImageView statusImage, AppCompatImageView arrowImage, AppCompatCheckBox selectCheckBox, AppCompatTextView titleText, AppCompatTextView subtitleText, ConstraintLayout rootLayout, AppCompatTextView timeText) {
      super(0, root, bindingComponent);
      this.avatarImage = avatarImage;
      this.statusImage = statusImage;
      this.arrowImage = arrowImage;
      this.selectCheckBox = selectCheckBox;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.rootLayout = rootLayout;
      this.timeText = timeText;
   }

   public abstract void setNotification(NotificationResponseModel notification);

    /**
     * Passes a null binding component. With attachToParent false, the row is inflated against the
     * parent's layout params but is not added to it.
     */
    public static NotificationItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_notification_list, parent,
                attachToParent, null);
    }
}
