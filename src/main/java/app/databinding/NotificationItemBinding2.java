/*
 * Binds one notification row. setNotification stores the NotificationResponseModel, sets bit 1
 * under the lock and requests a rebind; executeBindings() takes and clears the bits, reads the
 * model's fields and writes all views in one block. The avatar, status and arrow images are set
 * through MagnitudeModelsKt helpers from the type, flag and read state. The check box gets its
 * checked state and visibility, and the three texts get their strings plus a typeface chosen by
 * the read state. The constructor maps ten views, passes eight to the base class, tags the root
 * and calls invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.binding.CompoundButtonBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.NotificationResponseModel;
import com.talvatec.mia.R;

public final class NotificationItemBinding2 extends NotificationItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.notificationMainView, 8);
        sViewsWithIds.put(R.id.notificationTitleView, 9);
    }

    public NotificationItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private NotificationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatCheckBox) bindings[1], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[8], (AppCompatTextView) bindings[3]);
        ConstraintLayout titleView = (ConstraintLayout) bindings[9];
        this.avatarImage.setTag(null);
        this.statusImage.setTag(null);
        this.arrowImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.selectCheckBox.setTag(null);
        this.timeText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty bits to 2, which falls inside the 3L mask in executeBindings(), so the first pass binds
        // every view before any model is set.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the lock lets a setter that runs mid-pass set bit 1 again and
            // trigger another pass.
            this.mDirtyFlags = 0L;
        }
        NotificationResponseModel model = this.notification;
        // holds the check box visibility first, then the flag state
        int flag = 0;
        String notificationType = null;
        // Bit 1 comes from setNotification and bit 2 from invalidateAll(). Either bit means every view is
        // rebound.
        long modelChanged = dirtyFlags & 3L;
        String notificationText;
        boolean selected;
        boolean isRead;
        String notificationHeader;
        String notificationDate;
        int checkBoxVisibility;
        if (modelChanged != 0L) {
            boolean checkBoxVisible;
            int isFlag;
            if (model != null) {
                notificationHeader = model.getNotificationHeader();
                notificationType = model.getNotificationType();
                checkBoxVisible = model.isCheckBoxVisible();
                notificationText = model.getNotificationText();
                selected = model.isSelected();
                isRead = model.getIsRead();
                notificationDate = model.getNotificationDate();
                isFlag = model.getIsFlag() ? 1 : 0;
            } else {
                notificationHeader = null;
                notificationType = null;
                notificationText = null;
                notificationDate = null;
                isFlag = 0;
                checkBoxVisible = false;
                selected = false;
                isRead = false;
            }
            if (modelChanged != 0L) {
                dirtyFlags |= checkBoxVisible ? 8L : 4L;
            }
            // For example, checkBoxVisible false gives 8 (View.GONE) and true keeps 0
            // (View.VISIBLE).
            if (!checkBoxVisible) {
                flag = 8;
            }
            checkBoxVisibility = flag;
            flag = isFlag;
        } else {
            notificationDate = null;
            notificationHeader = null;
            notificationText = null;
            checkBoxVisibility = 0;
            selected = false;
            isRead = false;
        }
        if ((dirtyFlags & 3L) != 0L) {
            MagnitudeModelsKt.setNotiImageResource(this.avatarImage, notificationType);
            // flag holds the model's getIsFlag() as 1 or 0 here, so this passes true only for a
            // flagged notification.
            MagnitudeModelsKt.setNotificationFlag(this.statusImage, flag != 0);
            MagnitudeModelsKt.setReadUnReadIcon(this.arrowImage, isRead);
            CompoundButtonBinding.setCheckedIfChanged(this.selectCheckBox, selected);
            this.selectCheckBox.setVisibility(checkBoxVisibility);
            BindingAdapters.setTextIfChanged(this.timeText, notificationDate);
            // timeText, subtitleText and titleText each get the same read state, so read and
            // unread rows differ in all three texts.
            MagnitudeModelsKt.setTextReadTypeFace(this.timeText, isRead);
            BindingAdapters.setTextIfChanged(this.subtitleText, notificationText);
            MagnitudeModelsKt.setTextReadTypeFace(this.subtitleText, isRead);
            BindingAdapters.setTextIfChanged(this.titleText, notificationHeader);
            MagnitudeModelsKt.setTextReadTypeFace(this.titleText, isRead);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 2 lies inside mask 3, so a full rebind rewrites every view; assigning drops a
            // pending bit 1 without loss, since the model is read again.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setNotification(NotificationResponseModel model) {
        // The model is stored before its bit is set, so the next executeBindings() reads the new value.
        this.notification = model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
