/*
 * Binds a list screen made of an included common_toolbar, a header text, a RecyclerView and a
 * submit button; none of them receive data here. The constructor maps five slots, links the
 * toolbar binding to this one and registers on the root. invalidateAll, hasPendingBindings and
 * executeBindings each also act on the toolbar binding, so both are invalidated, checked and
 * refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class LastDaysBinding extends ButtonListBinding2  {

    
    public  long dirtyFlags = -1L;

    
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    
    public static final SparseIntArray VIEWS_BY_ID;
    static {
          INCLUDED_LAYOUTS = new IncludedLayouts(5);
                  // The include lives in slot 0's view and fills slot 1 with a
                  // CommonToolbarBinding built from R.layout.common_toolbar.
                  INCLUDED_LAYOUTS.setIncludes(0,new String[]{"common_toolbar"},new int[] {1},new int[]{R.layout.common_toolbar});

          VIEWS_BY_ID = new SparseIntArray();
          VIEWS_BY_ID.put(R.id.last_days_txtHeader, 2);
          VIEWS_BY_ID.put(R.id.recyerview_lastdays, 3);
          VIEWS_BY_ID.put(R.id.last_days_btnSubmit, 4);
      }

    
    public LastDaysBinding( DataBindingComponent binding,  View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 5, INCLUDED_LAYOUTS,  VIEWS_BY_ID));
    }

    // Views are mapped once; index 1 is the included toolbar binding
    private LastDaysBinding( DataBindingComponent binding,  View root, Object[] bindings) {
        // Slot 2 is mapped by ID but not passed to the superclass.
        super(root, (AppCompatButton) bindings[4], (RecyclerView) bindings[3], (CommonToolbarBinding) bindings[1], binding);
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
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding counts as pending here, even when this binding's own
        // flags are zero.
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
        executeBindingsOn(this.navBar);
    }

}
