/*
 * Binds a name string and an OutDataModel into a draft row: setName() sets bit 1, setOutData() bit
 * 2 and invalidateAll() bit 4, and executeBindings() consumes the flags under the lock. Model
 * fields drive the checkbox, the texts and visibilities of statusText and actionText, and the
 * visibility of noteText. noteText's text is built from the name together with the model's group
 * name, so it also updates when only the name changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import app.binding.CompoundButtonBinding;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

public final class RowDraftBinding extends OutDataFormBinding {
   /**
    * Slots 5 to 12 are found by id, and slots 0 to 4 hold the root and the views found by layout
    * tag.
    */
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.constLayout, 5);
      sViewsWithIds.put(R.id.rowTxtEdit, 6);
      sViewsWithIds.put(R.id.rowOffline, 7);
      sViewsWithIds.put(R.id.rowTxtDelete, 8);
      sViewsWithIds.put(R.id.rowView, 9);
      sViewsWithIds.put(R.id.rowTxtReferenceNO, 10);
      sViewsWithIds.put(R.id.rowTxtDisplay, 11);
      sViewsWithIds.put(R.id.rowTxtCaptureDate, 12);
   }

   public RowDraftBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
   }

   private RowDraftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout)bindings[0], (AppCompatCheckBox)bindings[1], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[12], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[4]);
      this.layout.setTag((Object)null);
      this.checkBox.setTag((Object)null);
      this.statusText.setTag((Object)null);
      this.noteText.setTag((Object)null);
      this.actionText.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String name = this.mName;
      OutDataModel outData = this.mOutData;
      boolean selected = false;
      String establishmentName = null;
      String userName = null;
      String groupText = null;
      int establishmentVisibility = 0;
      int groupVisibility = 0;
      int userVisibility = 0;
      // Bit 1 is name, bit 2 is outData, and bit 4 is the full refresh from invalidateAll(). Mask 7 means any
      // change, and mask 6 means anything but a name-only change.
      if ((dirtyFlags & 7L) != 0L) {
         long outDataChanged = dirtyFlags & 6L;
         if (outDataChanged != 0L) {
            // With a null model, selected stays false and both names stay null.
            if (outData != null) {
               establishmentName = outData.getEstablishmentName();
               userName = outData.getUserName();
               selected = outData.getIsSelected();
            }

            // Only an empty string hides a view, and a null name counts as present, so statusText
            // stays VISIBLE with null text. Example: "" gives establishmentVisibility 8, while
            // "Depot" gives 0.
            boolean establishmentEmpty = establishmentName != null && establishmentName.isEmpty();
            if (outDataChanged != 0L) {
               // The marker bits 8 to 256 do not overlap bits 1, 2 and 4, so they never change the
               // outcome of the mask tests below.
               dirtyFlags |= establishmentEmpty ? 256L : 128L;
            }

            boolean userEmpty = userName != null && userName.isEmpty();
            if ((dirtyFlags & 6L) != 0L) {
               dirtyFlags |= userEmpty ? 16L : 8L;
            }

            // 8 hides the view (View.GONE)
            establishmentVisibility = establishmentEmpty ? 8 : 0;
            userVisibility = userEmpty ? 8 : 0;
         }

         // The group name is read on every pass that reaches here, including a name-only change,
         // because groupText needs both parts.
         String groupName = null;
         if (outData != null) {
            groupName = outData.getContactGropName();
         }

         groupText = androidx.activity.ViewHelpers.concat(name, groupName);
         long groupChanged = dirtyFlags & 6L;
         if (groupChanged != 0L) {
            boolean groupEmpty = groupName != null && groupName.isEmpty();
            if (groupChanged != 0L) {
               dirtyFlags |= groupEmpty ? 64L : 32L;
            }

            if (groupEmpty) {
               groupVisibility = 8;
            }
         }
      }

      // A name-only change leaves only bit 1 set and skips this block, so the checkbox,
      // visibilities and the other two texts keep their values.
      if ((6L & dirtyFlags) != 0L) {
         CompoundButtonBinding.setCheckedIfChanged(this.checkBox, selected);
         BindingAdapters.setTextIfChanged(this.statusText, establishmentName);
         this.statusText.setVisibility(establishmentVisibility);
         this.noteText.setVisibility(groupVisibility);
         BindingAdapters.setTextIfChanged(this.actionText, userName);
         this.actionText.setVisibility(userVisibility);
      }

      // Runs for any of the three bits, so noteText's text follows both setName() and
      // setOutData().
      if ((dirtyFlags & 7L) != 0L) {
         BindingAdapters.setTextIfChanged(this.noteText, groupText);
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
         // Replaces pending bits with 4, which lies in both masks 6 and 7, so the next pass
         // rebinds every view.
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final void setName(String name) {
      // The field is written before the bit is set, so an executeBindings() that sees bit 1 reads the new name.
      this.mName = name;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyChange();
      this.requestRebind();
   }

   @Override
   public final void setOutData(OutDataModel outData) {
      // As in setName(), the model is stored before bit 2 is set.
      this.mOutData = outData;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyChange();
      this.requestRebind();
   }
}
