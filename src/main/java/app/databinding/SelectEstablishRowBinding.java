/*
 * The public constructor maps the tree into a 3-slot array, and the private one passes the root,
 * the check box and the label up to CheckBoxItemBinding. The dirty flag works as in the other
 * concrete bindings: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

/**
 * Row with a label and a check box. It has no variables, so executeBindings only clears the flags.
 */
public final class SelectEstablishRowBinding
  extends CheckBoxItemBinding
{
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    // The label is slot 1 and the check box slot 2; these numbers must match the indices read in
    // the private constructor.
    VIEWS_WITH_IDS.put(R.id.row_sel_establish_txtLabel, 1);
    VIEWS_WITH_IDS.put(R.id.row_sel_establish_chkValue, 2);
  }

  public SelectEstablishRowBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
  }

  private SelectEstablishRowBinding(DataBindingComponent bindingComponent, View root, Object[] os)
  {
    // The check box (slot 2) is passed before the label (slot 1) to follow the base constructor's
    // order.
    super(bindingComponent, root, (ConstraintLayout)os[0], (AppCompatCheckBox)os[2], (AppCompatTextView)os[1]);
    layoutRoot.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Replaces the initial -1 with 1 and requests the first pass.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
}
