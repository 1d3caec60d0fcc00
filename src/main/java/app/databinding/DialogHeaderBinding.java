/*
 * Binds a dialog header whose root ConstraintLayout holds a header text view and a close image,
 * mapped by ID into slots 1 and 2. The constructor passes them to the superclass, clears the
 * root's tag, registers on the root and invalidates. No values are bound, so executeBindings only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class DialogHeaderBinding extends HeaderBinding   {

    
    public  long dirtyFlags = -1L;

    
    public static final SparseIntArray VIEWS_BY_ID;
    static {
          VIEWS_BY_ID = new SparseIntArray();
          VIEWS_BY_ID.put(R.id.dialog_header_txtHeader, 1);
          VIEWS_BY_ID.put(R.id.dialog_header_imgclose, 2);
      }

    
    public DialogHeaderBinding( DataBindingComponent binding,  View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 3, (ViewDataBinding.IncludedLayouts) null,  VIEWS_BY_ID));
    }

    // Views are mapped once and indexed as in VIEWS_BY_ID
    private DialogHeaderBinding( DataBindingComponent binding,  View root, Object[] bindings) {
        // The superclass takes the image from slot 2 before the text from slot 1, so the casts
        // follow its parameter order rather than slot order.
        super(root, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[0], binding);
   this.rootLayout.setTag(null);
    // Storing this under R.id.dataBinding lets the binding be found again from its root view.
    root.setTag(R.id.dataBinding, this);
   invalidateAll();
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
                     dirtyFlags = 0x1L;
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
