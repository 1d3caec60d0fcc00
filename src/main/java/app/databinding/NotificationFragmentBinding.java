/*
 * Binding for the notification screen, where the root ConstraintLayout includes the common_toolbar
 * layout, whose own binding sits in slot 1, and three views with ids fill slots 2 to 4. The
 * constructor passes the button, the list and the toolbar binding up to ToolbarButtonBinding. Each
 * of executeBindings(), hasPendingBindings() and invalidateAll() also acts on the toolbar, so the
 * pair behaves as one binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class NotificationFragmentBinding extends ToolbarButtonBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags = -1L;

   static {
      // The include table is sized 5, the same count passed to mapBindings() below.
      ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
      sIncludes = includes;
      String[] layoutNames = new String[]{"common_toolbar"};
      // Slot 0, the root, holds one include, the common_toolbar layout, and its binding goes into
      // slot 1.
      includes.setIncludes(0, layoutNames, new int[]{1}, new int[]{R.layout.common_toolbar});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.notification_txtHeader, 2);
      sViewsWithIds.put(R.id.recyerview_notification, 3);
      sViewsWithIds.put(R.id.notification_btnSubmit, 4);
   }

   public NotificationFragmentBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private NotificationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2, the header text, is mapped but not passed to the superclass.
      super(root, (AppCompatButton)bindings[4], (RecyclerView)bindings[3], (CommonToolbarBinding)bindings[1], bindingComponent);
      ViewDataBinding toolbarBinding = this.toolbar;
      if (toolbarBinding != null) {
         // the included toolbar reports back to this binding
         toolbarBinding.mContainingBinding = this;
      }

      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
      // Flags are cleared under the lock, and the toolbar then binds outside it.
      executeBindingsOn(this.toolbar);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // This binding counts as pending while the toolbar has pending work, even when its own flags
      // are zero.
      if (this.toolbar.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }
      // invalidateAll() is passed on to the included toolbar as well.
      this.toolbar.invalidateAll();
      this.requestRebind();
   }
}
