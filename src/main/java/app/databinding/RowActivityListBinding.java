/*
 * Binds an ActivityModel into a list row. setActivity() or invalidateAll() sets bits in
 * mDirtyFlags and requests a rebind. executeBindings() then takes and clears those bits under the
 * lock and writes the activity name, badge count and unresolved count into three text views. The
 * badge count also chooses the background drawable of subtitleText. Views are located once in the
 * constructor through ViewDataBinding.mapBindings, with sViewsWithIds supplying the ones found by
 * id.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;
import resources.ContextDrawables;
import com.talvatec.data.ActivityModel;
import com.talvatec.mia.R;

public final class RowActivityListBinding extends ActivityItemBinding3 {
   /**
    * Maps layout ids to slots 4 through 11 of the bindings array, leaving slots 0 to 3 for the
    * root and the views found by layout tag.
    */
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts with every bit set. The constructor's invalidateAll() then sets it to 2, which still falls inside
    * the 3L mask that executeBindings() binds on.
    */
   public long mDirtyFlags = -1L;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.rowActivitiesLinearMain, 4);
      sViewsWithIds.put(R.id.maincontainer, 5);
      sViewsWithIds.put(R.id.shadowLayout, 6);
      sViewsWithIds.put(R.id.rowactivity_rltvactivityimage, 7);
      sViewsWithIds.put(R.id.rowActivityImage, 8);
      sViewsWithIds.put(R.id.chat_image, 9);
      sViewsWithIds.put(R.id.row_activities_txtUnresolved, 10);
      sViewsWithIds.put(R.id.activityDragicon, 11);
   }

   public RowActivityListBinding(DataBindingComponent bindingComponent, View root) {
      // The array gets 12 slots, one past the highest index in sViewsWithIds, and no included
      // layouts are mapped.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
   }

   private RowActivityListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (AppCompatImageView)bindings[11], (AppCompatTextView)bindings[9], (ConstraintLayout)bindings[5], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[10], (AppCompatImageView)bindings[8], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[3]);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      this.footerText.setTag((Object)null);
      this.subtitleText.setTag((Object)null);
      this.titleText.setTag((Object)null);
      // Registers this binding on the root under R.id.dataBinding, so code that holds only the
      // view can get back to it.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Copying and clearing happen in one locked step, so a setActivity() during the pass sets
      // its bit again for the next pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ActivityModel activity = this.mActivity;
      String activityName = null;
      // Bit 1 means a new activity and bit 2 the full refresh from invalidateAll(). Either one rebinds all
      // four views.
      long activityChanged = dirtyFlags & 3L;
      String unresolvedText;
      String badgeText;
      Drawable unreadBackground;
      if (activityChanged != 0L) {
         int unresolved;
         int badgeCount;
         // A null activity binds as zero for both counts and a null name.
         if (activity != null) {
            unresolved = activity.getUnresolved();
            activityName = activity.getActivityName();
            badgeCount = activity.getBadgeCount();
         } else {
            badgeCount = 0;
            unresolved = 0;
         }

         unresolvedText = String.valueOf(unresolved);
         badgeText = String.valueOf(badgeCount);
         boolean hasBadge = badgeCount != 0;
         if (activityChanged != 0L) {
            // records which background branch was taken
            dirtyFlags |= hasBadge ? 8L : 4L;
         }

         // The drawable depends only on whether the badge count is nonzero. A count of 3 gives
         // subtitle "3" on drawable_unreadaction_indicator, and a count of 0 gives "0" on
         // drawable_number_indication.
         unreadBackground = ContextDrawables.getDrawable(this.subtitleText.getContext(), hasBadge ? R.drawable.drawable_unreadaction_indicator : R.drawable.drawable_number_indication);
      } else {
         unreadBackground = null;
         unresolvedText = null;
         badgeText = null;
      }

      // Bits 4 and 8 set above lie outside mask 3, so this test agrees with activityChanged.
      if ((dirtyFlags & 3L) != 0L) {
         BindingAdapters.setTextIfChanged(this.footerText, activityName);
         this.subtitleText.setBackground(unreadBackground);
         BindingAdapters.setTextIfChanged(this.subtitleText, badgeText);
         BindingAdapters.setTextIfChanged(this.titleText, unresolvedText);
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
         // Replaces any pending bit 1 with bit 2 rather than adding to it. Both lie in mask 3, so
         // the next pass still rebinds all four views.
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void setActivity(ActivityModel activity) {
      // The field is written before the bit is set, so an executeBindings() that sees the bit also reads this
      // model.
      this.mActivity = activity;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyChange();
      this.requestRebind();
   }

    /**
     * Inflates row_activity_list without a DataBindingComponent, attaching to parent only when
     * attachToParent is true.
     */
    public static RowActivityListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_activity_list, parent,
                attachToParent, null);
    }
}
