/*
 * Concrete binding for the feedback header: the constructor maps the views by id into ten slots,
 * passes six text views to the base class, clears the root layout's tag, tags the root with this
 * binding and calls invalidateAll(). From then on, hasPendingBindings() reports true until
 * executeBindings() clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.mia.R;

/**
 * Header binding with no variables, so executeBindings() only clears the dirty flag.
 */
public final class TopViewFeedbackBindingImpl extends TopViewFeedbackBinding {

  /**
   * Id-to-slot map for mapBindings; the constructor picks views back out by these slot numbers.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.row_topview_establishmentimg, 1);
    sViewsWithIds.put(R.id.row_topview_establishmenttext, 2);
    sViewsWithIds.put(R.id.row_topview_contactimg, 3);
    sViewsWithIds.put(R.id.row_topview_contacttext, 4);
    sViewsWithIds.put(R.id.row_topview_captureformimg, 5);
    sViewsWithIds.put(R.id.row_topview_captureformtext, 6);
    sViewsWithIds.put(R.id.rowfeedback_line, 7);
    sViewsWithIds.put(R.id.rowfeedback_line2, 8);
    sViewsWithIds.put(R.id.rowfeedback_line3, 9);
  }

  public TopViewFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ten slots: the root at 0 and the nine ids at 1 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private TopViewFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // In the base's parameter order: slot 5 becomes establishmentSubTv, 6 contactTv, 3
    // captureFormSubTv, 4 establishmentTv, 1 contactSubTv and 2 captureFormTv.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll() and executeBindings() use to write
    // them.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets 0x1 so hasPendingBindings() reports pending work until the first executeBindings().
      mDirtyFlags = 0x1L;
    }

    requestRebind();
  }

}
