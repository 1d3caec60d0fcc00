/*
 * Binds a layout with a LinearLayout root and one RecyclerView. It maps the layout into a two-slot
 * array, hands the RecyclerView to FeedbackListBaseBinding and registers itself on the root view.
 * It evaluates no expressions, so rebinding only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class RepetitiveGroupBinding extends FeedbackListBaseBinding {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rowInOutFormRecyclerviewGroupRepetitive, 1);
  }

  /**
   * All bits are set until the first executeBindings, so hasPendingBindings starts out true.
   */
  public long mDirtyFlags = -1;

  public RepetitiveGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the id table fills slot 1 with the RecyclerView, and slot 0 is read as the
    // LinearLayout root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private RepetitiveGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
