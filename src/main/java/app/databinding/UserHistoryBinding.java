/*
 * Binds a user-history panel whose header texts, close icon, divider, recycler view and
 * empty-state text are located by id into an 8-entry array, with the root in slot 0. The
 * constructor hands them to the superclass. Since no expressions are bound, invalidateAll only
 * sets 0x01 and requests a rebind, and executeBindings clears that bit.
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

public final class UserHistoryBinding extends ContentListBinding {

    /**
     * Slot 1 is the inner clayout view, which the constructor passes to the superclass alongside
     * the root as a second ConstraintLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.clayout, 1);
        viewIds.put(R.id.txtUserName, 2);
        viewIds.put(R.id.ivClose, 3);
        viewIds.put(R.id.txtHistoryCount, 4);
        viewIds.put(R.id.divider, 5);
        viewIds.put(R.id.rvUserHistory, 6);
        viewIds.put(R.id.txtNoRecordFound, 7);
    }

    /**
     * Replaced by 0x01 in the constructor before any pass runs.
     */
    public long dirtyFlags = -1L;

    public UserHistoryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIds));
    }

    private UserHistoryBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ConstraintLayout) objects[1],
                (ConstraintLayout) objects[0],
                (AppCompatImageView) objects[3],
                (RecyclerView) objects[6],
                (AppCompatTextView) objects[4],
                (AppCompatTextView) objects[7],
                (AppCompatTextView) objects[2]);
        this.contentLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the mask so that hasPendingBindings is true until the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x01L;
        }
        requestRebind();
    }
}
