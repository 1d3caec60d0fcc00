/*
 * Declares a status list row (root layout, status icon and status name label) bound to one status
 * entry. A static inflate builds the row's concrete binding from its layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.StatusListModel;

public abstract class StatusListItemBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView statusIcon;

  public final AppCompatTextView statusName;

  /**
   * Holds the last value given to setStatusList; the implementation below shows only its status
   * name.
   */
  public StatusListModel mStatusList;

  public StatusListItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, AppCompatImageView statusIcon, AppCompatTextView statusName) {
    super(0, _root, _bindingComponent);
    this.rootLayout = rootLayout;
    this.statusIcon = statusIcon;
    this.statusName = statusName;
  }

  public abstract void setStatusList(StatusListModel statusList);

    /**
     * Uses no binding component. Parent supplies layout params and receives the root only when
     * attachToParent is true.
     */
    public static StatusListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_feedbackstatus_list, parent,
                attachToParent, null);
    }
}
