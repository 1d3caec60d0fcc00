/*
 * Shared base for layouts with two top-level slots whose types differ by layout. There is one
 * constructor per combination, and each stores the slots as plain Objects that callers must cast
 * back to the type they passed.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DualSlotBinding extends ViewDataBinding {

   public DualSlotBinding(Object bindingComponent, View root, View firstSlot, HeaderBinding secondSlot) {
      // Reserves one observable local field when a HeaderBinding slot is present, and zero for the
      // pair of RelativeLayouts.
      super(bindingComponent, root, 1);
      this.firstView = firstSlot;
      this.secondView = secondSlot;
   }

   public DualSlotBinding(Object bindingComponent, View root, RelativeLayout firstSlot, RelativeLayout secondSlot) {
      super(bindingComponent, root, 0);
      this.firstView = firstSlot;
      this.secondView = secondSlot;
   }

   public DualSlotBinding(Object bindingComponent, View root, HeaderBinding firstSlot, ConstraintLayout secondSlot) {
      super(bindingComponent, root, 1);
      this.firstView = firstSlot;
      this.secondView = secondSlot;
   }

   public final Object firstView;
   public final Object secondView;
}
