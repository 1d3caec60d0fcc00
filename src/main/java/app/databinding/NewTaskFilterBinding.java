/*
 * Binding for a task filter panel: a close icon, header and reset texts, a user picker with a
 * search view, a select-all checkbox, a done text, a user list and a chip group, and start and end
 * date fields with an apply button. It binds no variables. The constructor maps twenty-one slots,
 * passes thirteen views to the superclass, tags the root and marks the binding dirty, and
 * executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.talvatec.mia.R;

public final class NewTaskFilterBinding extends SearchFilterBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 20 come from these ids; slot 0 is the layout's root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conLaySetting, 1);
        sViewsWithIds.put(R.id.newtask_close, 2);
        sViewsWithIds.put(R.id.common_header_txtHeader, 3);
        sViewsWithIds.put(R.id.common_header_txtReset, 4);
        sViewsWithIds.put(R.id.newtask_ly_user, 5);
        sViewsWithIds.put(R.id.newtask_txt_user, 6);
        sViewsWithIds.put(R.id.userlistlayout, 7);
        sViewsWithIds.put(R.id.searchView, 8);
        sViewsWithIds.put(R.id.edtSearch, 9);
        sViewsWithIds.put(R.id.selectAllCheckBox, 10);
        sViewsWithIds.put(R.id.txtDone, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.rvuserlist, 13);
        sViewsWithIds.put(R.id.chip_user, 14);
        sViewsWithIds.put(R.id.newtask_ly_duedate, 15);
        sViewsWithIds.put(R.id.newtask_txt_duedate, 16);
        sViewsWithIds.put(R.id.taskFilterStartdate, 17);
        sViewsWithIds.put(R.id.taskFilterEnddate, 18);
        sViewsWithIds.put(R.id.newtask_txt_duedate_value, 19);
        sViewsWithIds.put(R.id.taskFilter_btn_apply, 20);
    }

    public long mDirtyFlags = -1L;

    public NewTaskFilterBinding(DataBindingComponent bindingComponent, View root) {
        // 21 is the slot count, one past the highest index 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21,
                null, sViewsWithIds));
    }

    private NewTaskFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass's parameter order; for example, the chip group in slot 14
        // comes first, and the end date in slot 18 comes before the start date in slot 17.
        super(bindingComponent, root, (ChipGroup) bindings[14], (AppCompatTextView) bindings[4],
                (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[6],
                (RecyclerView) bindings[13], (SearchView) bindings[8], (AppCompatCheckBox) bindings[10],
                (AppCompatButton) bindings[20], (AppCompatEditText) bindings[18], (AppCompatEditText) bindings[17],
                (AppCompatTextView) bindings[11], (ConstraintLayout) bindings[7]);

        // Clears the root view's tag after mapping; the root then carries this binding under the
        // dataBinding key.
        this.searchLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit here and means everything needs rebinding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
