/*
 * Abstract binding base that holds an item's checkbox and constraint root, both fixed at
 * construction, and a public ActivityModel field, with setActivity declared for subclasses to
 * implement.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class ActivityItemBinding2 extends ViewDataBinding {

    public final AppCompatCheckBox activityItemCheckbox;
    public final ConstraintLayout activityItemRoot;

    public ActivityModel mActivity;

    public ActivityItemBinding2(Object _bindingComponent, View _root, ConstraintLayout activityItemRoot, AppCompatCheckBox activityItemCheckbox) {
        super(0, _root, _bindingComponent);
        this.activityItemRoot = activityItemRoot;
        this.activityItemCheckbox = activityItemCheckbox;
    }

    public abstract void setActivity(ActivityModel activity);
}
