/*
 * Concrete binding for the contact list fragment layout. It finds a search view, a tab layout, a
 * ViewPager2, and a floating action menu with add-group and add-contact buttons, and passes them
 * to MainBinding. It binds no variables, so its dirty flag only tracks whether a rebind was
 * requested.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class FragmentContactListBinding extends app.databinding.MainBinding {

    /**
     * Nine IDs fill slots 1 to 9 of a ten-entry array; slot 0 is the root FrameLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.container, 1);
        sViewsWithIds.put(com.talvatec.mia.R.id.searchView, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.lnrTab, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.allcontactActivityname, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactlistnewTabs, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactlistViewpager, 6);
        sViewsWithIds.put(com.talvatec.mia.R.id.contactlistnewFMenu, 7);
        sViewsWithIds.put(com.talvatec.mia.R.id.flobtnAddGroup, 8);
        sViewsWithIds.put(com.talvatec.mia.R.id.flobtnAddContact, 9);
    }
    public long mDirtyFlags = -1L;

    public FragmentContactListBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentContactListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MainBinding's parameter order, so slots are passed out of numeric
        // order: 4, 6, 7, 5, 9, 8, 2. Swapping the two FloatingActionButton casts would still
        // compile but hand each button the other's field.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (com.getbase.floatingactionbutton.FloatingActionsMenu) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.getbase.floatingactionbutton.FloatingActionButton) bindings[8]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Lets the data-binding library find this binding again from the root view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is nothing to bind.
                mDirtyFlags = 0x1L;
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
        // The pass only resets the flags; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
