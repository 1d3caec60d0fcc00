/*
 * Abstract data-binding holder for a layout with a label text view and a spinner. The constructor
 * stores both views, and an ActivityModel is kept in a public field, with setActivity left
 * abstract for a subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class ActivitySpinnerBinding extends ViewDataBinding {
  public ActivityModel activity;

  public final AppCompatTextView label;

  public final AppCompatSpinner spinner;

  public ActivitySpinnerBinding(Object bindingComponent, View root, AppCompatTextView label,
      AppCompatSpinner spinner) {
    super(0, root, bindingComponent);
    this.label = label;
    this.spinner = spinner;
  }

  public abstract void setActivity(ActivityModel activityModel);
}
