/*
 * Holds the edit field and label views of one layout, plus a bindable ActivityModel slot that a
 * subclass is left to push into those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class ActivityEditBinding extends ViewDataBinding {
  @Bindable
  public ActivityModel mItem;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView labelText;

  public ActivityEditBinding(Object _bindingComponent, View _root,
      AppCompatEditText editText, AppCompatTextView labelText) {
    // The final 0 tells the base class there are no observed local fields or nested bindings to
    // track.
    super(_bindingComponent, _root, 0);
    this.editText = editText;
    this.labelText = labelText;
  }

  public abstract void setActivityModel(@Nullable ActivityModel activityModel);
}
