/*
 * Concrete binding for an establishment-selection screen: a search view, an activity name label, a
 * no-records label, a results list and a done button under a root ConstraintLayout. The id table
 * maps those views to slots 1 to 5 and the root to slot 0, with no included layouts. The private
 * constructor hands them to SearchListBinding4 in that class's parameter order. It binds no
 * variables, so its dirty flag only tracks whether invalidateAll has run since the last
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class SelectEstablishBinding extends SearchListBinding4
{

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 1);
        sViewsWithIds.put(R.id.selectEstablish_activityname, 2);
        sViewsWithIds.put(R.id.selectEstablish_txtnorecordfound, 3);
        sViewsWithIds.put(R.id.selectEstablish_recyclerview, 4);
        sViewsWithIds.put(R.id.selectEstablish_btnDone, 5);
    }

    public SelectEstablishBinding(DataBindingComponent dataBindingComponent, @NonNull View root)
    {
        // mapBindings fills six slots from one walk of the view tree; the null argument means
        // there are no includes.
        this(
                dataBindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        dataBindingComponent,
                        root,
                        6,
                        null,
                        sViewsWithIds));
    }

    private SelectEstablishBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings)
    {
        super(
                root,
                (AppCompatButton) bindings[5],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (SearchView) bindings[1],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[4],
                dataBindingComponent);
        // Clearing the root's view tag, which is read while mapping, frees it; the binding itself
        // is kept under R.id.dataBinding.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            // Bit 1 is the only flag set after construction, so hasPendingBindings is true from
            // here until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
