/*
 * Builds the common message dialog binding: the public constructor maps the view tree into a
 * 7-slot array, and the private one passes slot 0 up as the base RelativeLayout. The title,
 * header, OK and cancel texts and the close icon are cast from slots 2 to 6 inside the
 * constructor. The dirty flag is the only state, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

/**
 * Common message dialog binding. It has no variables, so executeBindings only clears the flags.
 */
public final class DialogCommonMsgBinding2
  extends DialogCommonMsgBaseBinding
{
  /**
   * Assigned in the static block below, which runs once when the class loads and before any
   * constructor can read the table.
   */
  public static final SparseIntArray VIEWS_WITH_IDS;
  public long mDirtyFlags = -1L;
  
  static
  {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.relativeLayout2, 1);
    VIEWS_WITH_IDS.put(R.id.dialog_commonmsg_txtTitle, 2);
    VIEWS_WITH_IDS.put(R.id.dialog_commonmsg_txtHeader, 3);
    VIEWS_WITH_IDS.put(R.id.dialog_commonmsg_txtOkBtn, 4);
    VIEWS_WITH_IDS.put(R.id.dialog_commonmsg_txtCancelBtn, 5);
    VIEWS_WITH_IDS.put(R.id.dialog_commonmsg_imgClose, 6);
  }

  public DialogCommonMsgBinding2(DataBindingComponent bindingComponent, View root)
  {
    // A size of 7 is slot 0 for the root plus the six mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
  }

  private DialogCommonMsgBinding2(DataBindingComponent bindingComponent, View root, Object[] os)
  {
    super(bindingComponent, root, (RelativeLayout)os[0]);
    AppCompatImageView closeIcon = (AppCompatImageView)os[6];
    AppCompatTextView cancelButton = (AppCompatTextView)os[5];
    AppCompatTextView headerText = (AppCompatTextView)os[3];
    AppCompatTextView okButton = (AppCompatTextView)os[4];
    AppCompatTextView titleText = (AppCompatTextView)os[2];
    RelativeLayout contentLayout = (RelativeLayout)os[1];
    // relativeLayout holds slot 0, passed to super just above, so the tag is cleared on that view
    // rather than on root.
    relativeLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
    // Called after leaving the synchronized block, so the flag is already set when the rebind is
    // requested.
    requestRebind();
  }
}
