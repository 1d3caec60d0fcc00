/*
 * Binds a search-form question row with a title text and two ConstraintLayouts and no data: it
 * maps three views, hands the title and the root layout to the base, clears the container tag and
 * schedules a rebind that only zeroes the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class RowAdvanceSearchFormQuestionListBinding extends TextLayoutBinding {
    public RowAdvanceSearchFormQuestionListBinding(
            DataBindingComponent component, View root) {
        // Mapping happens in this argument because super(...) must be the first statement and
        // needs the mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the base binding
    private RowAdvanceSearchFormQuestionListBinding(
            DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 goes to the base as the title and slot 0, the tagged root, as the layout; slot 1,
        // the inner layout found by id, stays local.
        super(component, root,
                (AppCompatTextView) bindings[2],
                (ConstraintLayout) bindings[0]);
        ConstraintLayout layout = (ConstraintLayout) bindings[1];
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_advance_search_form_question_contactinfo_constraint, 1);
        sViewsWithIds.put(R.id.row_advance_search_form_question_contactinfo_txttitle, 2);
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
            // Uses 2 where the other no-data bindings use 1; only zero versus nonzero matters to
            // hasPendingBindings.
            dirtyFlags = 2;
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
     * The field starts at -1, and invalidateAll() at the end of the constructor sets it to 2.
     */
    public long dirtyFlags = -1;
}
