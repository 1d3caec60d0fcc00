/*
 * Concrete binding for a toolbar header that embeds the common_toolbar layout and shows group,
 * activity and establishment labels. The static tables give mapBindings the slot index of each
 * included layout and each id-bearing view. The private constructor reads that array, passes the
 * toolbar binding and three text views to ToolbarHeaderBinding, and links the toolbar back to this
 * binding. With no variables of its own, a rebind only clears the dirty flags and runs the
 * toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class GroupToolbarBinding extends ToolbarHeaderBinding
{

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static
    {
        // Eight slots: 0 is the root, 1 is the included toolbar inside it, and 2 to 7 are the
        // id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        String[] strings = {"common_toolbar"};
        int[] ints = {1};
        int[] ints2 = {com.talvatec.mia.R.layout.common_toolbar};
        sIncludes.setIncludes(0, strings, ints, ints2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_group, 2);
        sViewsWithIds.put(R.id.view_group, 3);
        sViewsWithIds.put(R.id.tv_activity, 4);
        sViewsWithIds.put(R.id.view_activity, 5);
        sViewsWithIds.put(R.id.tv_establishment, 6);
        sViewsWithIds.put(R.id.view_establishment, 7);
    }

    public GroupToolbarBinding(DataBindingComponent dataBindingComponent, @NonNull View view)
    {
        this(
                dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        dataBindingComponent,
                        view,
                        8,
                        sIncludes,
                        sViewsWithIds));
    }

    private GroupToolbarBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings)
    {
        super(
                dataBindingComponent,
                view,
                (CommonToolbarBinding) bindings[1],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[2]);
        // Not stored; the casts only check the view types
        View activityView = (View) bindings[5];
        View establishmentView = (View) bindings[7];
        View groupView = (View) bindings[3];
        // Setting the toolbar's containing binding makes its rebind requests go through this one.
        if (toolbar != null)
        {
            toolbar.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The tag lets the binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this)
        {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar counts too, so this stays true until both are
        // clean.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The toolbar is invalidated together with this binding, so both refresh in the same pass.
        toolbar.invalidateAll();
        requestRebind();
    }

}
