/*
 * Binds a repeatable question group row to a GroupQuestionModel. The constructor maps seven slots
 * from the inflated row, passes five views to the parent class and marks everything dirty.
 * setGroup stores the group and sets bit 0. The rebind pass in executeBindings then passes the
 * group's name to the title text, or null when no group is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;
import com.talvatec.data.GroupQuestionModel;
import com.talvatec.mia.R;

public final class GroupQuestionRowBinding extends GroupQuestionBinding2{
/**
 * Slots 2 to 6 are found by view ID. Slot 0 (the root layout) and slot 1 (the title text) have no
 * entry here and are filled by mapBindings without one.
 */
public static final SparseIntArray VIEW_IDS = new SparseIntArray();

static {
    VIEW_IDS.put(R.id.section_recyclerview, 2);
    VIEW_IDS.put(R.id.row_imgAddNew, 3);
    VIEW_IDS.put(R.id.row_imgDel, 4);
    VIEW_IDS.put(R.id.row_txtAddMore, 5);
    VIEW_IDS.put(R.id.row_txtRemove, 6);
}

    // bit 0: model changed, bit 1: everything invalidated
    public long dirtyFlags = -1L;

    public GroupQuestionRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }

    private GroupQuestionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor, not slot order: the title (1), the
        // row_txtAddMore text (5), the row_txtRemove text (6), the root (0), then the section list
        // (2).
        super(root,
              (AppCompatTextView) bindings[1],
              (AppCompatTextView) bindings[5],
              (AppCompatTextView) bindings[6],
              (ConstraintLayout) bindings[0],
              (RecyclerView) bindings[2],
              bindingComponent);
        // Tags are cleared only on the title and the root, the two views whose slots are not found
        // by ID.
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough for executeBindings to refresh the title, because its test
            // masks with 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void setGroup(@Nullable GroupQuestionModel group) {
        this.mGroup = group;
        synchronized (this) {
            // OR keeps an invalidate that is still pending. Before the first pass 0x2 becomes 0x3,
            // and after it 0 becomes 0x1; both pass the 0x3 test in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setGroup call during the pass sets a new
            // bit and schedules another pass, so the update is not dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String groupGroupName = null;

        GroupQuestionModel group = this.mGroup;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null group leaves groupGroupName null, and that null still goes to the title
                // text below.
                if (group != null) {
                    // read group.groupName
                    groupGroupName = group.getGroupName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextIfChanged(this.titleText, groupGroupName);
        }
    }
}
