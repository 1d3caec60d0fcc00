/*
 * Binds a contact row to a ContactModel, showing its name in the title view and its checked state
 * in the check box. setContact sets dirty bit 0x1 and invalidateAll sets bit 0x2, and both
 * schedule a rebind. executeBindings takes and clears the flags under the lock, then pushes both
 * values when either bit is set.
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
import com.talvatec.data.ContactModel;
import com.talvatec.mia.R;

public final class ContactItemBinding3 extends ContactItemBinding2 {

    
    public  long dirtyFlags = -1L;

    
    public static final SparseIntArray VIEWS_BY_ID;
    static {
          VIEWS_BY_ID = new SparseIntArray();
          VIEWS_BY_ID.put(R.id.contactTypeIv, 3);
          VIEWS_BY_ID.put(R.id.dividerView, 4);
      }

    
    public ContactItemBinding3( DataBindingComponent binding,  View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 5, (ViewDataBinding.IncludedLayouts) null,  VIEWS_BY_ID));
    }

    // Views are mapped once and indexed as in VIEWS_BY_ID
    private ContactItemBinding3( DataBindingComponent binding,  View root, Object[] bindings) {
        // Slots 0 to 2 are not in VIEWS_BY_ID; mapBindings fills them from the layout's binding
        // tags, and slot 3 comes from the ID map. Slot 4 is mapped but not passed on.
        super(root, (AppCompatCheckBox) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[0], binding);
   this.checkBox.setTag(null);
   this.rootLayout.setTag(null);
   this.title.setTag(null);
    root.setTag(R.id.dataBinding, this);
   invalidateAll();
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside one locked step means a setContact arriving
            // during this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String name = null;
        boolean checked = false;
        ContactModel contact = this.contact;

        // Example: construction leaves 0x2 and setContact adds 0x1, so the snapshot is 0x3 and 0x3
        // & 0x3 is nonzero. A null contact leaves name null and checked false, and both are still
        // passed to the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (contact != null) {
                    // read contact.name
                    name = contact.getName();
                    // read contact.checked
                    checked = contact.isChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBinding.setCheckedIfChanged(this.checkBox, checked);
            BindingAdapters.setTextIfChanged(this.title, name);
        }
    }

    @Override
    public final void setContact( ContactModel Contact) {
        this.contact = Contact;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers are notified of the new model before the rebind is requested.
        notifyChange();
        super.requestRebind();
    }


}
