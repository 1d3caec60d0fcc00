/*
 * Binding for the main activity layout that maps a root ConstraintLayout, a ViewPager2 and a
 * TabLayout into an array of slots, then hands the pager and tabs to TabPagerBinding2. The public
 * constructor builds the array with mapBindings() and the private one unpacks it. The private
 * constructor also tags the root with this binding and marks everything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvatec.mia.R;

/**
 * No variables are bound here. executeBindings() only clears the flags, so hasPendingBindings() reports pending work between invalidateAll()
 * and the next executeBindings().
 */
public final class MainActivityBinding extends TabPagerBinding2 {
   /**
    * Maps each view id to its slot in the array returned by mapBindings(); slot 0 is always the
    * root, so the table starts at 1.
    */
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.mainactivity_viewpager, 1);
      sViewsWithIds.put(R.id.mainactivity_tablayout, 2);
   }

   public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
   }

   private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass takes the tab layout before the pager, so slot 2 is passed ahead of slot 1.
      super(bindingComponent, root, (TabLayout)bindings[2], (ViewPager2)bindings[1]);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      // The R.id.dataBinding tag lets the data binding library find this binding again from the
      // root view.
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
      // The rebind is requested only after the lock is released.
      this.requestRebind();
   }
}
