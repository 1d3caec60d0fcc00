/*
 * Binds a module screen whose root ConstraintLayout holds six views found by ID; four of them are
 * text views handed to the superclass. The constructor maps the view tree once, registers this
 * binding on the root and calls invalidateAll, which schedules a rebind. No data is bound, so
 * executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class ActivityModuleBinding extends TextViewsBinding   {

    
    /**
     * Starts at -1L with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces it with 0x1L.
     */
    public  long dirtyFlags = -1L;

    
    public static final SparseIntArray VIEWS_BY_ID;
    static {
          VIEWS_BY_ID = new SparseIntArray();
          VIEWS_BY_ID.put(R.id.activitymoduleCapture, 1);
          VIEWS_BY_ID.put(R.id.activitymoduleFeedback, 2);
          VIEWS_BY_ID.put(R.id.guideline, 3);
          VIEWS_BY_ID.put(R.id.activitymoduleAnalysis, 4);
          VIEWS_BY_ID.put(R.id.activitymoduleDraft, 5);
          VIEWS_BY_ID.put(R.id.activitymoduleDraftCount, 6);
      }

    
    public ActivityModuleBinding( DataBindingComponent binding,  View root) {
        // mapBindings walks the root once into a 7-slot array: slot 0 is the root and slots 1 to 6
        // are placed by VIEWS_BY_ID; no layouts are included.
        this(binding, root, ViewDataBinding.mapBindings(binding, root, 7, (ViewDataBinding.IncludedLayouts) null,  VIEWS_BY_ID));
    }

    // Views are mapped once and indexed as in VIEWS_BY_ID
    private ActivityModuleBinding( DataBindingComponent binding,  View root, Object[] bindings) {
        // Slots 4, 1, 5 and 2 are cast to AppCompatTextView in the superclass's parameter order;
        // slots 3 and 6 are mapped but not passed on.
        super(binding, root, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[2]);
  ((ConstraintLayout) bindings[0]).setTag(null);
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
