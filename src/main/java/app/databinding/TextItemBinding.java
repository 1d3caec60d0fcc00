/*
 * Binds a layout whose root is itself a single AppCompatTextView. No data is written, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class TextItemBinding extends SingleTextBinding2  {

    
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll sets it to 0x1L.
     */
    public  long dirtyFlags = -1L;




    
    public TextItemBinding( DataBindingComponent binding,  View root) {
        // With one slot and no ID map, slot 0 is the root view, which is why it can be cast
        // straight to AppCompatTextView.
        super(binding, root, (AppCompatTextView) ViewDataBinding.mapBindings(binding, root, 1, (ViewDataBinding.IncludedLayouts) null, (android.util.SparseIntArray ) null)[0]);
   this.textView.setTag(null);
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
