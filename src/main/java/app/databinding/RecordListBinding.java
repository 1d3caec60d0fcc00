/*
 * Concrete binding for a list layout with a RecyclerView and a no-record text but no bound
 * expressions. The dirty flag only records that a rebind was requested, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class RecordListBinding extends ListTextBinding {

   public static final SparseIntArray sViewsWithIds;

   public long mDirtyFlags;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(com.talvatec.mia.R.id.recyclerview, 1);
      sViewsWithIds.put(com.talvatec.mia.R.id.txtNoRecord, 2);
   }

   public RecordListBinding(DataBindingComponent component, View root) {
      // Three array slots: 0 is the root, 1 the recyclerview and 2 the txtNoRecord text; there are
      // no includes.
      this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
   }

   private RecordListBinding(DataBindingComponent component, View root, Object[] viewsWithIds) {
      super(component, root, (RecyclerView)viewsWithIds[1], (AppCompatTextView)viewsWithIds[2]);
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)viewsWithIds[0]).setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Bit 1 is the only flag used; hasPendingBindings reports it until executeBindings clears
         // it.
         this.mDirtyFlags = 1L;
      }

      super.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void executeBindings() {
      // There is nothing to update in the views, so a rebind only clears the pending flag.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
