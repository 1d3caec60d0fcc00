/*
 * Binds one read-history row. The constructor maps the inflated layout into an eight-slot array,
 * keeps three text views, and tags the root with this binding. setReadHistory and invalidateAll
 * mark dirty bits and request a rebind. executeBindings then snapshots and clears those bits under
 * the object lock, and copies the result's count, name and read-on strings into the count, date
 * and status texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.ReadHistoryResult;
import com.talvatec.mia.R;

public final class ReadHistoryItemBinding extends ReadHistoryBindingBase {
  /**
   * Maps the layout ids that have no binding field to slots 4 to 7 of the array that mapBindings
   * fills; the constructor only reads these into locals.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public final AppCompatTextView readCountText;

  /**
   * Dirty bits guarded by this object's lock; 0 means nothing is pending, which is what
   * hasPendingBindings reports.
   */
  public long dirtyFlags = -1;

  static {
    viewIdMap.put(R.id.divider, 4);
    viewIdMap.put(R.id.ivIsRead, 5);
    viewIdMap.put(R.id.ivreadicon, 6);
    viewIdMap.put(R.id.bView, 7);
  }

  public ReadHistoryItemBinding(DataBindingComponent context, View root) {
    // 8 is the slot count: slots 0 to 3 hold the root layout and the three text views, and slots 4
    // to 7 hold the ids from viewIdMap.
    this(context, root, ViewDataBinding.mapBindings(context, root, 8, null, viewIdMap));
  }

  private ReadHistoryItemBinding(DataBindingComponent context, View root, Object objs) {
    // Slots 0 to 2 go to the base class constructor, and slot 3 is the count text kept in this
    // class.
    super(context, root, (ConstraintLayout) (((Object[]) objs)[0]), (AppCompatTextView) (((Object[]) objs)[1]), (AppCompatTextView) (((Object[]) objs)[2]));
    View view = (View) (((Object[]) objs)[7]);
    View divider = (View) (((Object[]) objs)[4]);
    ImageView ivIsRead = (ImageView) (((Object[]) objs)[5]);
    ImageView ivreadicon = (ImageView) (((Object[]) objs)[6]);
    rootLayout.setTag(null);
    this.readCountText = (AppCompatTextView) (((Object[]) objs)[3]);
    this.readCountText.setTag(null);
    this.dateText.setTag(null);
    this.statusText.setTag(null);
    // Tagging the root under R.id.dataBinding lets this binding be found again from the view.
    root.setTag(R.id.dataBinding, this);
    // Sets the bits to 2 and requests the first rebind, so the texts are written (as null) even if
    // setReadHistory is never called.
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    ReadHistoryResult item;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Copying and clearing under the lock means a setter that runs during the bind adds to the
      // next pass instead of being lost.
      this.dirtyFlags = 0;
    }
    item = mReadHistory;
    String itemStatus = null;
    String itemDate = null;
    String itemCount = null;
    // Bit 1 is set by setReadHistory and bit 2 by invalidateAll(). A null item sets all three texts to null.
    if ((dirtyFlags & 3) != 0 && item != null) {
      itemStatus = item.getReadOn();
      itemDate = item.getName();
      itemCount = item.getCount();
    }
    if ((dirtyFlags & 3) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.readCountText, itemCount);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, itemDate);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemStatus);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assignment rather than OR drops bit 1, but bit 2 alone still passes the (dirtyFlags & 3)
      // test.
      this.dirtyFlags = 2;
    }
    this.requestRebind();
  }

  @Override
  public final void setReadHistory(ReadHistoryResult item) {
    this.mReadHistory = item;
    synchronized (this) {
      // OR keeps a pending bit 2. The field is written before the bit, so the next executeBindings
      // reads the new item.
      this.dirtyFlags |= 1;
    }

    this.notifyChange();
    this.requestRebind();
  }
}
