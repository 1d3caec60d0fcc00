/*
 * Binds the group name of a GroupQuestionModel into firstText of a repetitive question row.
 * setGroupQuestion() stores the model and sets bit 0x1, and invalidateAll() sets bit 0x2.
 * executeBindings() takes and clears the flags under the lock before writing the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.GroupQuestionModel;
import com.talvatec.mia.R;

public final class RowRepetativeBinding extends GroupQuestionBinding {

  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set until the constructor's invalidateAll() narrows this to 0x2, so the first executeBindings() binds
   * everything.
   */
  public long mDirtyFlags = -1L;

  static {
    // Slots 2 to 6 are found by id, while slot 0 is the root and slot 1 the tagged title view, so
    // mapBindings is asked for 7 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.repetative_recyclerview, 2);
    sViewsWithIds.put(R.id.row_imgAddNew, 3);
    sViewsWithIds.put(R.id.row_imgDel, 4);
    sViewsWithIds.put(R.id.row_txtAddMore, 5);
    sViewsWithIds.put(R.id.row_txtRemove, 6);
  }

  public RowRepetativeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private RowRepetativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the root view first and the binding component last.
    super(root
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , bindingComponent
        );
    this.rootLayout.setTag(null);
    this.firstText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Sets bit 0x2, so the first pass writes the title even if no question is ever set.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setter called during the pass
      // sets its bit again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String groupQuestionGroupName = null;
    com.talvatec.data.GroupQuestionModel groupQuestion = this.groupQuestion;

    // Bit 0x1 comes from setGroupQuestion and 0x2 from invalidateAll(). Either one rewrites the title, and a
    // null question writes null.
    if ((dirtyFlags & 0x3L) != 0) {

      if (groupQuestion != null) {
        // read groupQuestion.groupName
        groupQuestionGroupName = groupQuestion.getGroupName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.setTextIfChanged(this.firstText, groupQuestionGroupName);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit remains, from construction through the first executeBindings().
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }

    requestRebind();
  }

  @Override
  public final void setGroupQuestion(@Nullable GroupQuestionModel GroupQuestion) {
    // The field is set before the flag, so an executeBindings() that sees the flag reads the new question.
    this.groupQuestion = GroupQuestion;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

    /**
     * Inflates row_repetative with no DataBindingComponent, and attachToParent controls attachment
     * to parent.
     */
    public static RowRepetativeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_repetative, parent,
                attachToParent, null);
    }
}
