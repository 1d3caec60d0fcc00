/*
 * Concrete binding for the contact-us form layout: it locates its views by ID and hands them to
 * ActivityFormBinding's constructor. It has no bound variables, so its dirty-flag cycle only
 * records that a rebind was requested. invalidateAll raises the flag, hasPendingBindings reports
 * it, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ActivityContactusBinding extends app.databinding.ActivityFormBinding {

    /**
     * Maps each view ID to its slot in the 14-entry array that mapBindings fills. Slot 0 is not
     * listed because it holds the layout root, so numbering starts at 1.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_rltvHeader, 1);
        sViewsWithIds.put(com.talvatec.mia.R.id.notification_txtHeader, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_txtYourDetails, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_relativeView, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_txtName, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_editName, 6);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_txtPhone, 7);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_editPhone, 8);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_txtEmial, 9);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_editEmail, 10);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_editQuery, 11);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_lnrBottom, 12);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactus_btnSubmit, 13);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     * The constructor then narrows it to the single bit this class uses.
     */
    public long mDirtyFlags = -1L;

    public ActivityContactusBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ActivityContactusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots in the superclass's parameter order, not in slot order. If the ID
        // table is renumbered these indices must follow, or a wrong view or a ClassCastException
        // results.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to locate contentLayout, leaving the view's plain
        // tag free.
        this.contentLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the data-binding library can
        // find it again from the view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only resets the flags under the same lock
            // invalidateAll uses.
            mDirtyFlags = 0L;
        }
    }
}
