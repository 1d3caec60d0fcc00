/*
 * Binds the feedback menu dialog. It finds the layout's views through an id table, hands the ones
 * the parent declares to DialogFeedbackMenuBinding, and registers itself on the root view. It
 * binds no expressions, so its dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class FeedbackMenuBinding extends DialogFeedbackMenuBinding {
  /**
   * Maps view ids to slot indexes in the array that mapBindings fills; no id maps to slot 0, which
   * the constructor reads as the header layout.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.headerShortView, 1);
    sViewsWithIds.put(R.id.home_txtTitle, 2);
    sViewsWithIds.put(R.id.rowfeedbacklist_close, 3);
    sViewsWithIds.put(R.id.topviewline, 4);
    sViewsWithIds.put(R.id.dialog_activity_menu_feedback_txtForm, 5);
    sViewsWithIds.put(R.id.dividerView1, 6);
    sViewsWithIds.put(R.id.dialog_activity_menu_feedback_txtResponse, 7);
    sViewsWithIds.put(R.id.dividerView2, 8);
    sViewsWithIds.put(R.id.dialog_activity_menu_feedback_txtAction, 9);
    sViewsWithIds.put(R.id.dividerView3, 10);
    sViewsWithIds.put(R.id.dialog_activity_menu_feedback_txtActionEveryOne, 11);
  }

  /**
   * Starts at -1, with all bits set, so hasPendingBindings reports true before the first
   * executeBindings.
   */
  public long mDirtyFlags = -1;

  public FeedbackMenuBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the slot count: ids fill slots 1 to 11 and slot 0 is the header layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  private FeedbackMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are picked to match the parent's parameter order: 9, 11, 5, 7, 3, then 0.
    super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Drops the tag that mapping used to find this view.
    this.shortViewHeader.setTag(null);
    // Tags the root with this binding so the library can retrieve it from the view.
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
