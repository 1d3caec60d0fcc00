/*
 * Binding for one status history row. setHistory() stores a GetStatusHistoryList item and sets
 * dirty bit 1, and invalidateAll() sets bit 2. executeBindings() takes and clears the flags, then
 * copies the item's date-time, status name and name into three text views through
 * BindingAdapters.setTextIfChanged. Only the status icon is looked up by id; the three text views
 * are mapped without ids and have their tags cleared in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import com.talvatec.data.GetStatusHistoryList;
import com.talvatec.mia.R;

public final class StatusHistoryRowBinding extends StatusHistoryItemBinding {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      // Slot 4 is the icon; slots 1 to 3 are the text views, which this table does not list.
      viewsWithIds.put(R.id.rowStatusHistoryImgStatusIcon, 4);
   }

   public StatusHistoryRowBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
   }

   private StatusHistoryRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (AppCompatImageView)bindings[4], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[2]);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.dateText.setTag((Object)null);
      this.statusText.setTag((Object)null);
      this.titleText.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Flags are read and zeroed in one locked step, so a setHistory() that arrives mid-bind
         // sets a fresh bit for the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      GetStatusHistoryList history = this.mHistory;
      // Bit 1 means a new history item and bit 2 the refresh from invalidateAll(). Either one rewrites all
      // three texts.
      long historyChanged = dirtyFlags & 3L;
      String statusDateTime;
      String name;
      String statusName;
      // A set bit with a null item still clears the texts: after setHistory(null), flags are 1,
      // historyChanged is 1, and all three views get null.
      if (historyChanged != 0L && history != null) {
         statusDateTime = history.getStatusDateTime();
         name = history.getName();
         statusName = history.getStatusName();
      } else {
         statusDateTime = null;
         name = null;
         statusName = null;
      }

      // With neither bit set, for example flags 0, no view is touched.
      if (historyChanged != 0L) {
         BindingAdapters.setTextIfChanged(this.dateText, statusDateTime);
         BindingAdapters.setTextIfChanged(this.statusText, statusName);
         BindingAdapters.setTextIfChanged(this.titleText, name);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void setHistory(GetStatusHistoryList history) {
      // The field is written before the bit is set, so an executeBindings() that sees the bit reads this item.
      this.mHistory = history;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // notifyChange() tells observers of this binding before the rebind is scheduled.
      this.notifyChange();
      this.requestRebind();
   }
}
