/*
 * Binds a notification list screen made of an included common_toolbar, a header text, a
 * RecyclerView and the text view at R.id.no_record; no data is written to them. The constructor
 * maps five slots, makes this the containing binding of the toolbar and registers on the root.
 * Invalidation, the pending check and each binding pass all reach the toolbar binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class NotificationBinding2 extends TextListBinding  {

    
    public  long dirtyFlags = -1L;

    
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    
    public static final SparseIntArray VIEWS_BY_ID;
    static {
          INCLUDED_LAYOUTS = new IncludedLayouts(5);
                  // Slot 1 is reserved for the toolbar include placed inside the root at slot 0,
                  // so it arrives as a CommonToolbarBinding.
                  INCLUDED_LAYOUTS.setIncludes(0,new String[]{"common_toolbar"},new int[] {1},new int[]{R.layout.common_toolbar});

          VIEWS_BY_ID = new SparseIntArray();
          VIEWS_BY_ID.put(R.id.notification_txtHeader, 2);
          VIEWS_BY_ID.put(R.id.template_recylerview, 3);
          VIEWS_BY_ID.put(R.id.no_record, 4);
      }

    
    public NotificationBinding2( DataBindingComponent binding,  View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 5, INCLUDED_LAYOUTS,  VIEWS_BY_ID));
    }

    // Views are mapped once; index 1 is the included toolbar binding
    private NotificationBinding2( DataBindingComponent binding,  View root, Object[] bindings) {
        // Slots 4 and 3 become the no_record text view and the RecyclerView; slot 2 is mapped but
        // not passed on.
        super(root, (AppCompatTextView) bindings[4], (RecyclerView) bindings[3], (CommonToolbarBinding) bindings[1], binding);
    if (navBar != null) {
        navBar.mContainingBinding = this;
    }
   ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
   invalidateAll();
    }




    @Override
    public final void invalidateAll() {
        synchronized(this) {
                     dirtyFlags = 0x2L;
        }
        navBar.invalidateAll();
        // The toolbar is marked stale before this binding requests its rebind, so the next pass
        // refreshes both.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (navBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs the toolbar binding's pending work inside this pass.
        executeBindingsOn(this.navBar);
    }

}
