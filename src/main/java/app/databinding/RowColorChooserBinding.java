/*
 * Wraps a single text view that is also the layout root. It keeps dirty flags like the other row
 * bindings but binds no data, so executeBindings() only clears them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class RowColorChooserBinding extends SingleTextBinding {
  public long mDirtyFlags = -1;

  public RowColorChooserBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot and no id map: slot 0 is the root itself, which the constructor passes on as
    // textView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private RowColorChooserBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[0]
        );
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting 1 keeps hasPendingBindings() true until the next executeBindings().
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
