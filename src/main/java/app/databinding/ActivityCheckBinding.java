/*
 * Binds one activity model to a row made of a container and a check box, taking the check state
 * and the check box label from the model. setActivity and invalidateAll set bits in dirtyFlags
 * under the object lock and ask for a rebind. executeBindings later takes and clears those bits
 * and pushes the values into the check box. The constructor ends with invalidateAll, so the first
 * pass always binds.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.ActivityModel;

public final class ActivityCheckBinding extends ActivityItemBinding2 {
    // runtime
    public long dirtyFlags = -1L;

    public ActivityCheckBinding(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // the views are mapped once and then handed to the superclass
    private ActivityCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (AppCompatCheckBox) bindings[1]
        );
        this.activityItemRoot.setTag(null);
        this.activityItemCheckbox.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String text;
        boolean checked;
        long dirtyFlags = 0;

        // Reading and clearing happen in one locked step, so a setActivity bit set after this
        // block causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ActivityModel activity = this.mActivity;

        // 0x3 = 0x1 (setActivity) | 0x2 (initial value from invalidateAll), so either one refreshes both
        // values.
        if ((0x3L & dirtyFlags) != 0) {
            // A null model unchecks the box and binds a null label, e.g. setActivity(null) gives
            // checked=false and text=null.
            if (activity != null) {
                text = activity.getActivityName();
                checked = activity.isChecked();
            } else {
                text = null;
                checked = false;
            }
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.activityItemCheckbox, checked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityItemCheckbox, text);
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
        // The model is stored before the 0x1 bit is set, so a pass that sees the bit also reads
        // this model.
        this.mActivity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
}
