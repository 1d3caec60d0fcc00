/*
 * Binds a section row. It maps the layout's views, passes three texts and the root layout to
 * SectionRowBinding, and on each rebind writes the section's name, its fail-question count and the
 * value of setSectionPI() into the texts. setSection and invalidateAll set separate dirty bits,
 * which executeBindings reads and clears under the lock before touching views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.Section;
import com.talvatec.mia.R;

public final class SectionFeedbackRowBinding extends SectionRowBinding {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the line view is found by id; slots 0 to 3 hold the views the constructor reads and
    // whose tags it clears.
    sViewsWithIds.put(R.id.rowfeedback_line, 4);
  }

  public long mDirtyFlags = -1;

  public SectionFeedbackRowBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private SectionFeedbackRowBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.countText.setTag(null);
    this.nameText.setTag(null);
    this.piText.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks a full refresh, separate from the 0x1 bit that setSection sets;
        // executeBindings tests both with mask 0x3.
        mDirtyFlags = 2;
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
  public final void setSection(@Nullable Section Item) {
    this.mItem = Item;
    synchronized(this) {
      // OR keeps any pending full-refresh bit: after invalidateAll and then setSection the flags
      // are 0x3.
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    // Copies and clears the flags under the lock, so a setSection arriving during binding sets a
    // fresh bit for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.talvatec.data.Section item = mItem;

    // Defaults used when item is null: the count text becomes "0" and the other two texts receive
    // null.
    int noOfFailQuestion = 0;
    java.lang.String itemSetSectionPI = null;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxItemGetSectionName = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (item != null) {
            // read item.getSectionName()
            androidxDatabindingViewDataBindingSafeUnboxItemGetSectionName = item.getSectionName();

            // read item.noOfFailQuestion
            noOfFailQuestion = item.getNoOfFailQuestion();

            // read item.setSectionPI()
            itemSetSectionPI = item.setSectionPI();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        app.binding.BindingAdapters.setTextIfChanged(this.countText, java.lang.Integer.toString(noOfFailQuestion));
        app.binding.BindingAdapters.setTextIfChanged(this.nameText, androidxDatabindingViewDataBindingSafeUnboxItemGetSectionName);
        app.binding.BindingAdapters.setTextIfChanged(this.piText, itemSetSectionPI);
    }
  }
}
