/*
 * Binds a contact row's name. setContact stores the ContactModel, sets bit 1 under the lock and
 * requests a rebind, and executeBindings() takes and clears the bits and writes the name into
 * titleView. The constructor maps three views from the root, passes the content layout and title
 * view to the base class, tags the root with this binding and calls invalidateAll() so the first
 * pass runs before any contact is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.ContactModel;
import com.talvatec.mia.R;

public final class ContactRowBinding3 extends ContactBinding2 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Only the check box, at slot 2 of the three-slot array, is located through this id table.
        sViewsWithIds.put(R.id.row_multi_chkbox, 2);
    }

    public ContactRowBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ContactRowBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1]);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) bindings[2];
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ContactModel model = this.contact;
        // Mask 3 covers bit 1 from setContact and bit 2 from invalidateAll(); with no contact set,
        // the title is written as null.
        long contactChanged = dirtyFlags & 3L;
        String name = null;
        if (contactChanged != 0L && model != null) {
            name = model.getName();
        }

        if (contactChanged != 0L) {
            BindingAdapters.setTextIfChanged(this.titleView, name);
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
            // 2 lies inside mask 3, so a full rebind rewrites the title, and a pending bit 1 is
            // dropped with no loss.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setContact(ContactModel model) {
        // The contact is stored before its bit is set, so the next executeBindings() sees it.
        this.contact = model;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
