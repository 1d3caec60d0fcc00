/*
 * Maps a status row into five slots and shows the bound entry's status name in the name label; the
 * status icon and the other ID-located views get no bound values. setStatusList and invalidateAll
 * raise bits in mDirtyFlags and request a rebind. executeBindings clears the bits and refreshes
 * the label when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.StatusListModel;

public final class StatusListItemBindingImpl extends StatusListItemBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are found by ID, and slot 4 is the status icon. Slots 0 and 1, the root and
        // the name label, are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.mainView, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.status_iconimg_view, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.status_iconimg, 4);
    }

    // 0x1: statusList changed, 0x2: set by invalidateAll()
    public long mDirtyFlags = -1L;

    public StatusListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Views are mapped once and handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private StatusListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[1]
        );
        // Checked but not passed to the base binding.
        ConstraintLayout mainView = (ConstraintLayout) bindings[2];
        ConstraintLayout statusIconimgView = (ConstraintLayout) bindings[3];
        // Clears the tags of the two tag-located views once they are mapped.
        this.rootLayout.setTag(null);
        this.statusName.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Overwrites the initial -1 with 0x2, so the first pass runs even if setStatusList is
        // never called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.StatusListModel statusList = mStatusList;
        java.lang.String statusListStatusName = null;

        // A fresh row holds 0x2 and holds 0x3 after setStatusList; either passes the 0x3 mask, and
        // a null entry sets the label's text to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (statusList != null) {
                    // read statusList.statusName
                    statusListStatusName = statusList.getStatusName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextIfChanged(this.statusName, statusListStatusName);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setStatusList(StatusListModel StatusList) {
        this.mStatusList = StatusList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }
}
