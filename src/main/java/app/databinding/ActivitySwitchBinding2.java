/*
 * Binds an activity model to a row with a title text and an on/off switch, taking the switch state
 * from notificationSwitchOnOff and the title from getActivityName. setActivity and invalidateAll
 * mark dirtyFlags under the object lock and request a rebind. executeBindings takes and clears
 * those flags, then writes both values. The constructor maps three views, gives the switch and
 * title to the superclass and starts a first pass through invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.ActivityModel;

public final class ActivitySwitchBinding2 extends ActivitySwitchBinding {
    // runtime
    public long dirtyFlags = -1L;

    public ActivitySwitchBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the container, 1 the title text, 2 the switch; the superclass receives
        // the switch first, then the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // the views are mapped once and then handed to the superclass
    private ActivitySwitchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Switch) bindings[2],
                (AppCompatTextView) bindings[1]
        );
        // The container is not kept in a field; slot 0 is read here only to clear its tag.
        ConstraintLayout containerLayout = (ConstraintLayout) bindings[0];
        containerLayout.setTag(null);
        this.activitySwitchToggle.setTag(null);
        this.activitySwitchTittle.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public final void executeBindings() {
        String text;
        boolean checked;
        long dirtyFlags = 0;

        // Copy and clear share one lock, so a flag set by setActivity after this point is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ActivityModel activity = this.mActivity;

        // 0x3 covers 0x1 from setActivity and 0x2 from invalidateAll.
        if ((0x3L & dirtyFlags) != 0) {
            // These defaults stay when the model is null: switch off and no title.
            checked = false;
            text = null;
            if (activity != null) {
                checked = activity.notificationSwitchOnOff();
                text = activity.getActivityName();

            }
            if ((0x3L & dirtyFlags) != 0) {
                if (checked) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.activitySwitchToggle, checked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activitySwitchTittle, text);
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public final void setActivity(@Nullable ActivityModel activity) {
        // The model is stored before its flag is raised, so any pass that sees 0x1 reads this
        // model.
        this.mActivity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

}
