/*
 * Binds a group of section questions. It maps the layout's views, passes the group name text, two
 * action texts, the root layout and a RecyclerView to BaseSectionGroupBinding, and on rebind
 * writes the group's name into the name text. setGroup and invalidateAll set separate dirty bits,
 * which executeBindings reads and clears under the lock.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.SectionGroupQuestion;
import com.talvatec.mia.R;
import app.binding.BindingAdapters;

public final class SectionGroupQuestionBinding extends BaseSectionGroupBinding {
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.section_recyclerview, 2);
    sViewsWithIds.put(R.id.row_imgAddNew, 3);
    sViewsWithIds.put(R.id.row_imgDel, 4);
    sViewsWithIds.put(R.id.row_txtAddMore, 5);
    sViewsWithIds.put(R.id.row_txtRemove, 6);
  }

  public long mDirtyFlags = -1;

  public SectionGroupQuestionBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots: the id table fills slots 2 to 6, and slots 0 and 1 are the root layout and name
    // text whose tags the constructor clears.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private SectionGroupQuestionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows BaseSectionGroupBinding's constructor, with the root view first and
    // the binding component last.
    super(root, (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , bindingComponent);
    this.groupNameText.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Sets bit 0x2 for a full refresh; setGroup ORs in 0x1, and either bit passes the 0x3 mask
        // in executeBindings.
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
  public final void setGroup(@Nullable SectionGroupQuestion Question) {
    this.mGroup = Question;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyChange alerts registered property callbacks before the rebind is scheduled.
    notifyChange();
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxQuestionGroupName = null;
    com.talvatec.data.SectionGroupQuestion question = mGroup;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null group leaves the name null, and that null is still passed to setTextIfChanged.
        if (question != null) {
            // read question.groupName
            androidxDatabindingViewDataBindingSafeUnboxQuestionGroupName = question.getGroupName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.setTextIfChanged(this.groupNameText, androidxDatabindingViewDataBindingSafeUnboxQuestionGroupName);
    }
  }
}
