/*
 * Abstract binding base that holds a switch and a title text view, both fixed at construction,
 * plus a public ActivityModel field and an abstract setActivity for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class ActivitySwitchBinding extends ViewDataBinding {

    public final Switch activitySwitchToggle;
    public final AppCompatTextView activitySwitchTittle;

    public ActivityModel mActivity;

    public ActivitySwitchBinding(Object _bindingComponent, View _root, Switch activitySwitchToggle, AppCompatTextView activitySwitchTittle) {
        super(0, _root, _bindingComponent);
        this.activitySwitchToggle = activitySwitchToggle;
        this.activitySwitchTittle = activitySwitchTittle;
    }

    public abstract void setActivity(ActivityModel activity);
}
