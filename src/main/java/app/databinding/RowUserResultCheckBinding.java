/*
 * Shows one user's checked state and name in a row's checkbox. setUser stores the user, sets dirty
 * bit 1 and schedules a rebind. executeBindings later reads and clears the flags under the lock
 * and pushes both values to the checkbox. Bit 2, set by invalidateAll, triggers the same full
 * update.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import app.binding.CompoundButtonBinding;

import com.talvatec.data.UserResult;
import com.talvatec.mia.R;

/**
 * Binds one UserResult to a row. The same view, checkBox, gets both the user's
 * checked state and the name.
 */
public final class RowUserResultCheckBinding extends BaseUserBinding {

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1L;

    public RowUserResultCheckBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: 0 is the root LinearLayout and 1 is the checkbox, with no includes or
        // id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private RowUserResultCheckBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatCheckBox) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        checkBox.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setUser(UserResult User) {
        // Only the flag update is synchronized; mUser is assigned outside the lock.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the flags together means a setUser that lands
            // mid-bind sets new bits for a later pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userIsChecked = false;
        String userName = null;
        UserResult user = this.mUser;

        // Mask 0x3 covers both bits; a fresh row given a user has flags 2|1 = 3, so it binds.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null user, false and a null name are passed to the checkbox.
                if (user != null) {
                    // read user.isChecked
                    userIsChecked = user.getIsChecked();
                    // read user.name
                    userName = user.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBinding.setCheckedIfChanged(this.checkBox, userIsChecked);
            BindingAdapters.setTextIfChanged(this.checkBox, userName);
        }
    }
}
