/*
 * Binds a fragment layout that holds a RecyclerView. It maps the layout's views through an id
 * table, passes the RecyclerView to RecyclerContentBinding and attaches itself to the root view.
 * With no expressions to evaluate, executeBindings just clears the pending flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class FragmentRecyclerBinding extends RecyclerContentBinding {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.fragLayout, 1);
    sViewsWithIds.put(R.id.tv1, 2);
    sViewsWithIds.put(R.id.tv2, 3);
    sViewsWithIds.put(R.id.tv3, 4);
    sViewsWithIds.put(R.id.tv4, 5);
    sViewsWithIds.put(R.id.fragRecycleiview, 6);
  }

  public long mDirtyFlags = -1;

  public FragmentRecyclerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: ids fill slots 1 to 6, and slot 0 is read below as the root ConstraintLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private FragmentRecyclerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding under the data-binding tag so the library can retrieve it from the
    // root view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
