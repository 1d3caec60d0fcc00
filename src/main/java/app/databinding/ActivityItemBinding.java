/*
 * Keeps one row's title text in step with an ActivityModel. setActivity stores the model, sets bit
 * 0x1 in dirtyFlags and asks for a rebind. executeBindings later takes the flags and clears them
 * under the lock, and if bit 0x1 or 0x2 is set it writes the model's activity name into titleView.
 * invalidateAll sets 0x2, so the constructor's first pass writes the title even when no model has
 * been set yet, and in that case the title is null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.ActivityModel;

public final class ActivityItemBinding extends BaseActivityBinding {
    /**
     * Starts at -1 so that every bit reads as pending until the first executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public ActivityItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityItemBinding(DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, (AppCompatTextView) os[1]);
        // Clears the tag that mapBindings used to find this view.
        this.titleView.setTag(null);
        ((ConstraintLayout) os[0]).setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are read and zeroed in one locked step, so a change marked after this point
        // stays pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActivityModel activity = this.activity;
        String activityActivityName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (activity != null) {
                    activityActivityName = activity.getActivityName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextIfChanged(this.titleView, activityActivityName);
        }
    }

    @Override
    public final void setActivity(ActivityModel activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }
}
