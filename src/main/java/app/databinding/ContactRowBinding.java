/*
 * Binds a contact row layout to a ContactModel. The constructor maps five views from the inflated
 * root, hands them to the parent class and marks everything dirty. setContact stores the model and
 * sets a dirty bit. The rebind that requestRebind schedules then runs executeBindings, which
 * passes the contact's name to the name label, or null when no contact is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.talvatec.data.ContactModel;
import com.talvatec.mia.R;

public final class ContactRowBinding extends ContactItemBinding{
/**
 * Maps layout view IDs to slots in the bindings array. Slots 0 and 1, the root layout and the name
 * label, have no entry here and are filled by mapBindings without one.
 */
public static final SparseIntArray VIEW_IDS = new SparseIntArray();

static {
    VIEW_IDS.put(R.id.row_contactlist_imgDelete, 2);
    VIEW_IDS.put(R.id.row_contactlist_chkValue, 3);
    VIEW_IDS.put(R.id.rowContactlistViewline, 4);
}

    // bit 0: model changed, bit 1: everything invalidated
    public long dirtyFlags = -1L;

    public ContactRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 must exceed the highest slot used, which is 4. No included layouts
        // are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ContactRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
              (View) bindings[4],
              (AppCompatCheckBox) bindings[3],
              (AppCompatImageView) bindings[2],
              (AppCompatTextView) bindings[1],
              (ConstraintLayout) bindings[0],
              bindingComponent);
        // Tags are cleared only on the two views whose slots are not found by ID; the views looked
        // up through VIEW_IDS keep theirs.
        this.rootLayout.setTag(null);

        this.nameLabel.setTag(null);

        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // find this instance again from the view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bit 0 is replaced. Bit 1 alone still
            // makes executeBindings read the name, because the test there masks with 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void setContact(@Nullable ContactModel contact) {
        this.mContact = contact;
        synchronized (this) {
            // OR keeps an invalidate that has not run yet. Before the first pass 0x2 becomes 0x3,
            // and after it 0 becomes 0x1; either value passes the 0x3 test, so the name is
            // rebound.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A setContact that arrives during
            // the pass then sets a fresh bit and asks for another pass, so the change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String contactName = null;

        ContactModel contact = this.mContact;

        if ((dirtyFlags & 0x3L) != 0) {

                // With no contact, contactName stays null, and that null is still passed to the
                // label below.
                if (contact != null) {
                    // read contact.name
                    contactName = contact.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextIfChanged(this.nameLabel, contactName);
        }
    }
}
