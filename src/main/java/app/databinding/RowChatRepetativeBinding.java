/*
 * Shows the name of a GroupQuestionModel in a title view above a RecyclerView. setGroup() stores
 * the model and raises bit 0x1, and invalidateAll() sets the flags to 0x2. executeBindings() takes
 * and clears the flags under the object's lock, then writes the name only when one of those two
 * bits was set. The constructor ends with invalidateAll(), so the first pass always fills the
 * title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.GroupQuestionModel;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

/**
 * Binding of a repetitive question group row (row_chat_repetative): the group name goes into the title; the
 * ConstraintLayout root holds the list of the group questions.
 */
public final class RowChatRepetativeBinding extends GroupQuestionBinding3 {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll() then narrows it to 0x2, which
     * still lies inside the 0x3 mask.
     */
    public long mDirtyFlags = -1L;

    public RowChatRepetativeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RowChatRepetativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root,
                (AppCompatTextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2],
                bindingComponent);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setGroup() is dropped. That costs
            // nothing, because 0x2 triggers the same title update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGroup(GroupQuestionModel group) {
        // The model is stored before the bit is raised, so a pass that sees 0x1 also reads this
        // group.
        this.mGroup = group;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupQuestionModel group = this.mGroup;
        // 0x1 is setGroup and 0x2 a full rebind; a null group clears the title.
        if ((dirtyFlags & 0x3L) != 0) {
            String groupName = null;
            if (group != null) {
                groupName = group.getGroupName();
            }
            BindingAdapters.setTextIfChanged(this.titleText, groupName);
        }
    }
}
