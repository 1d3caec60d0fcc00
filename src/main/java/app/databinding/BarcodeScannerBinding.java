/*
 * Binds a scanner screen made of an included common_toolbar layout and a CompoundBarcodeView. The
 * constructor maps three slots, links the nested toolbar binding to this one and registers on the
 * root. invalidateAll, hasPendingBindings and executeBindings each also act on that toolbar
 * binding, so the two are invalidated, checked and refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.talvatec.mia.R;

public final class BarcodeScannerBinding extends ScannerBinding2  {

    
    public  long dirtyFlags = -1L;

    
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    
    public static final SparseIntArray VIEWS_BY_ID;
    static {
          INCLUDED_LAYOUTS = new IncludedLayouts(3);
                  // The include sits in the view at slot 0, takes slot 1 and uses
                  // R.layout.common_toolbar, so bindings[1] arrives as a CommonToolbarBinding
                  // rather than a plain View.
                  INCLUDED_LAYOUTS.setIncludes(0,new String[]{"common_toolbar"},new int[] {1},new int[]{R.layout.common_toolbar});

          VIEWS_BY_ID = new SparseIntArray();
          VIEWS_BY_ID.put(R.id.zxing_barcode_scanner, 2);
      }

    
    public BarcodeScannerBinding( DataBindingComponent binding,  View root) {
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 3, INCLUDED_LAYOUTS,  VIEWS_BY_ID));
    }

    // Views are mapped once; index 1 is the included toolbar binding
    private BarcodeScannerBinding( DataBindingComponent binding,  View root, Object[] bindings) {
        super(binding, root, (CommonToolbarBinding) bindings[1], (CompoundBarcodeView) bindings[2]);
    if (navBar != null) {
        // With this set as the containing binding, the toolbar's rebind requests are routed
        // through this binding.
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
        // This binding has no values of its own, so this pass exists to refresh the toolbar
        // binding.
        executeBindingsOn(this.navBar);
    }

}
