/*
 * Builds a contact-info card binding: the public constructor maps the inflated tree into a 9-slot
 * array, and the private one passes slot 0 as the ContainerBinding root. The other slots are cast
 * to their expected widget types, so a layout whose view at a mapped id has another type fails
 * with ClassCastException during construction. No variables are bound, so invalidateAll only sets
 * the dirty flag and requests a rebind, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

public final class ContactInfoCardBinding
  extends ContainerBinding
{
  /**
   * Id-to-slot table for mapBindings, filling slots 1 to 8 and leaving slot 0 for the root.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long mDirtyFlags = -1L;
  
  static
  {
    VIEWS_WITH_IDS.put(R.id.card_contact_info, 1);
    VIEWS_WITH_IDS.put(R.id.conLayContactHeader, 2);
    VIEWS_WITH_IDS.put(R.id.seenclient_txtContactInfo, 3);
    VIEWS_WITH_IDS.put(R.id.seenclient_imgAddContact, 4);
    VIEWS_WITH_IDS.put(R.id.seenclient_txtPreviousform, 5);
    VIEWS_WITH_IDS.put(R.id.conLayCaptureHeader, 6);
    VIEWS_WITH_IDS.put(R.id.capturenew_header, 7);
    VIEWS_WITH_IDS.put(R.id.seenclient_txtIntroMessage, 8);
  }
  
  public ContactInfoCardBinding(DataBindingComponent bindingComponent, View root)
  {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
  }

  private ContactInfoCardBinding(DataBindingComponent bindingComponent, View root, Object[] os)
  {
    super(bindingComponent, root, (ConstraintLayout)os[0]);
    AppCompatTextView captureHeaderText = (AppCompatTextView)os[7];
    CardView contactCard = (CardView)os[1];
    ConstraintLayout captureHeaderLayout = (ConstraintLayout)os[6];
    ConstraintLayout contactHeaderLayout = (ConstraintLayout)os[2];
    AppCompatImageView addContactIcon = (AppCompatImageView)os[4];
    AppCompatTextView contactInfoText = (AppCompatTextView)os[3];
    WebView introMessage = (WebView)os[8];
    AppCompatTextView previousFormText = (AppCompatTextView)os[5];
    // Clears the tag on the root layout once mapping is done, then stores the binding on root
    // under R.id.dataBinding so it can later be looked up from the view.
    layoutRoot.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets the flag to 1 and schedules the first binding pass.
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
      // Any non-zero value counts as pending, including the initial -1.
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
