/*
 * Holds the views of an in-form feedback row and binds no data to them. The constructor maps
 * eighteen slots: the root at 0 and seventeen views found by id at 1 to 17. It passes them in a
 * fixed order to ContactListBaseBinding and then calls invalidateAll. That schedules a pass in
 * which executeBindings clears the single dirty bit. After that, hasPendingBindings reports false
 * until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

/**
 * Binding of an in-form feedback row (row_in_form_feedback): the ConstraintLayout root and the views found by id.
 * It binds no variables.
 */
public final class RowInFormFeedbackBinding extends ContactListBaseBinding {

    /**
     * Each id maps to the slot its view takes in the bindings array. The slots must stay within 1
     * to 17, because slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.leftIcon, 2);
        sViewsWithIds.put(R.id.rightIcon, 3);
        sViewsWithIds.put(R.id.closeIcon, 4);
        sViewsWithIds.put(R.id.moreIcon, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.headerLayout, 7);
        sViewsWithIds.put(R.id.footerLayout, 8);
        sViewsWithIds.put(R.id.nameText, 9);
        sViewsWithIds.put(R.id.phoneText, 10);
        sViewsWithIds.put(R.id.emailText, 11);
        sViewsWithIds.put(R.id.addressText, 12);
        sViewsWithIds.put(R.id.contactLabelText, 13);
        sViewsWithIds.put(R.id.countText, 14);
        sViewsWithIds.put(R.id.dateText, 15);
        sViewsWithIds.put(R.id.statusText, 16);
        sViewsWithIds.put(R.id.contactRecyclerView, 17);
    }

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public RowInFormFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // 18 is one more than the top slot, 17. A view added at slot 18 would need 19 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private RowInFormFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow slot order 0 to 17. Each cast must match the widget type in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent,
                root,
                (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[1],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[8],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[13],
                (AppCompatTextView) bindings[14],
                (AppCompatTextView) bindings[15],
                (AppCompatTextView) bindings[16],
                (RecyclerView) bindings[17]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so requestRebind runs only after every view has been handed to the base
        // class.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared in one locked step. If invalidateAll runs meanwhile,
            // it sets a fresh 0x1 that hasPendingBindings still sees.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables are bound here, so the pass only clears the flags.
    }
}
