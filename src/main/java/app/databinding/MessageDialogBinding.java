/*
 * Binds a dialog layout with a message view and three buttons. It has no binding expressions, so
 * its dirty flags only record whether a pass is pending. The constructor queues one pass through
 * invalidateAll, and executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class MessageDialogBinding extends ThreeButtonsBinding
{
  /**
   * Maps each view id to its slot in the five-entry views array; slot 0 is the root constraint
   * layout, which has no entry.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long mDirtyFlags = -1L;

  static
  {
    viewIdMap.put(com.talvatec.mia.R.id.tvMessage, 1);
    viewIdMap.put(com.talvatec.mia.R.id.btnContinue, 2);
    viewIdMap.put(com.talvatec.mia.R.id.btnWeb, 3);
    viewIdMap.put(com.talvatec.mia.R.id.btnCancel, 4);
  }

  public MessageDialogBinding(DataBindingComponent _bindingComponent, View root)
  {
    this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 5, null, viewIdMap));
  }

  private MessageDialogBinding(DataBindingComponent _bindingComponent, View root, Object[] _views)
  {
    // Slots 4, 2 and 3 hold the cancel, continue and web buttons.
    super(_bindingComponent, root, (AppCompatButton)_views[4], (AppCompatButton)_views[2], (AppCompatButton)_views[3]);

    ((ConstraintLayout)_views[0]).setTag(null);
    root.setTag(com.talvatec.mia.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings()
  {
    synchronized(this)
    {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized(this)
    {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized(this)
    {
      // Only nonzero matters, because executeBindings clears without testing bits.
      this.mDirtyFlags = 0x1L;
    }

    this.requestRebind();
  }
}
