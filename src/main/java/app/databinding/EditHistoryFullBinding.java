/*
 * Concrete binding for the edit-history layout: it maps five views into an array, passes four of
 * them to the abstract base in the base's parameter order, clears the root's binding tag and
 * requests a first rebind. With no variables, each rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.mia.R;

public final class EditHistoryFullBinding extends EditHistoryBinding {
    public EditHistoryFullBinding(DataBindingComponent au, View rt) {
        // A super(...) call has to be the first statement, so the mapping runs in this this(...)
        // argument and the array reaches the private constructor before the base is built.
        this(au, rt, ViewDataBinding.mapBindings(au, rt, 5, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the base binding
    private EditHistoryFullBinding(DataBindingComponent au, View rt, Object[] bindings) {
        // Slots follow the id table, not the parameter order: the list sits at slot 3 but goes
        // first, then the toolbar from slot 1, the title from 2 and the empty text from 4.
        super(au, rt,
                (RecyclerView) bindings[3],
                (Toolbar) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4]
        );
        ConstraintLayout history = (ConstraintLayout) bindings[0];
        history.setTag(null);
        rt.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvHeaderTitle, 2);
        sViewsWithIds.put(R.id.rvEditHistory, 3);
        sViewsWithIds.put(R.id.tvNoRecordFound, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * The field starts at -1. invalidateAll() at the end of the constructor sets it to 1, and executeBindings() clears it to
     * 0.
     */
    public long dirtyFlags = -1;
}
