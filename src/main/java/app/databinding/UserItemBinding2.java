/*
 * Binds a user row whose only widget is a checkbox showing the user's name and checked state.
 * setUser stores the model and marks bit 0x1, invalidateAll marks bit 0x2, and executeBindings
 * takes and clears the flags under the lock. It then writes the name and checked state to the
 * checkbox whenever either bit was set.
 */
package app.databinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class UserItemBinding2 extends UserItemBinding {

    public UserItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two slots are mapped, with no includes and no id map: 0 is the container and 1 the
        // checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private UserItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        // Clears the tags of both mapped views once they have been resolved.
        this.container.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; 0x1 belongs to the user variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUser(com.talvatec.data.UserModel User) {
        this.user = User;
        synchronized(this) {
            // OR keeps any pending invalidate-all bit: before a bind, 0x2 becomes 0x3; after one,
            // 0 becomes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding before scheduling the view update.
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.UserModel user = this.user;
        java.lang.String userName = null;
        boolean userChecked = false;

        // Mask 0x3 covers both bits, so either setUser or invalidateAll causes the user to be read
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null user, the name stays null and checked stays false, and those
                // defaults are written to the checkbox.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.isChecked()
                    userChecked = user.isChecked();
                }
        }
        // The name is written as the checkbox's own label, so the row needs no separate text view.
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, userChecked);
            TextViewBindingAdapter.setText(this.checkBox, userName);
        }
    }
    /**
     * All bits start set; the invalidateAll call in the constructor resets them to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
