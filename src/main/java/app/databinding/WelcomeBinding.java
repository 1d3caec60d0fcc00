/*
 * Binding for the welcome screen layout: a ScrollView root with twelve views that have ids, in
 * slots 1 to 12. Only the background layout, the logo, the top header text and the two buttons in
 * slots 11 and 12 are passed to ButtonRowBinding; the remaining slots are mapped but kept in no
 * field here. The constructor tags the root with this binding and calls invalidateAll(), so the
 * first pass counts as pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

/**
 * No variables are bound here. executeBindings() only clears the flags, and invalidateAll() sets bit 1 so hasPendingBindings() reports
 * pending work until then.
 */
public final class WelcomeBinding extends ButtonRowBinding {
   public static final SparseIntArray sViewsWithIds;
   /**
    * Starts at -1; the constructor's invalidateAll() replaces it with 1 before the constructor
    * returns.
    */
   public long mDirtyFlags = -1L;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.mainbg, 1);
      sViewsWithIds.put(R.id.logologin, 2);
      sViewsWithIds.put(R.id.welcomeTxtTopheader, 3);
      sViewsWithIds.put(R.id.guidelineSixty, 4);
      sViewsWithIds.put(R.id.welcome_centrelay, 5);
      sViewsWithIds.put(R.id.welcome_txtdesc1, 6);
      sViewsWithIds.put(R.id.welcome_txtheader, 7);
      sViewsWithIds.put(R.id.welcome_dialimage, 8);
      sViewsWithIds.put(R.id.welcome_txtExpectations, 9);
      sViewsWithIds.put(R.id.welcome_buttonlay, 10);
      sViewsWithIds.put(R.id.welcome_btnNext, 11);
      sViewsWithIds.put(R.id.welcome_btnMicrosoftLogin, 12);
   }

   public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
      // Uses 13 slots: the root at 0 plus the twelve ids in the table.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
   }

   private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 4 to 10 (guideline, centre layout, description, header, dial image, expectations
      // text and button row) are not passed on.
      super(bindingComponent, root, (AppCompatImageView)bindings[2], (ConstraintLayout)bindings[1], (AppCompatButton)bindings[12], (AppCompatButton)bindings[11], (AppCompatTextView)bindings[3]);
      ((ScrollView)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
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
         this.mDirtyFlags = 1L;
      }
      // Rebinding is requested outside the lock.
      this.requestRebind();
   }
}
