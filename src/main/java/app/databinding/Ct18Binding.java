/*
 * Binds a layout that holds an included row-remove layout inside a constraint layout, and keeps no
 * question-derived views of its own. Its dirty bits only track invalidation. executeBindings
 * clears them and runs the included binding. Pending state and invalidateAll are forwarded to that
 * binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

public final class Ct18Binding extends QuestionBinding4 {

    /**
     * Four slots: slot 1 is the view that includes advance_ct_row_remove, and the binding of that
     * included layout is stored in slot 2.
     */
    public static final IncludedLayouts includeBindings =
            new IncludedLayouts(4);

    static {
        String[] layouts = new String[]{"advance_ct_row_remove"};
        includeBindings.setIncludes(1, layouts, new int[]{2}, new int[]{R.layout.advance_ct_row_remove});
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ct_18_constLay, 3);
    }

    public long dirtyFlags = -1L;

    public Ct18Binding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includeBindings, viewIds));
    }

    private Ct18Binding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ImageIconBinding) objects[2],
                (ConstraintLayout) objects[3]);
        // Links the included binding back to this one as its containing binding.
        if (this.advanceRowInclude != null) {
            this.advanceRowInclude.mContainingBinding = (this);
        }
        ((FrameLayout) objects[0]).setTag(null);
        ((ConstraintLayout) objects[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

        // Runs the included row's own pending bindings, since this binding has no views of its own
        // to update.
        executeBindingsOn(this.advanceRowInclude);

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return (this.advanceRowInclude.hasPendingBindings());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks this binding dirty and also invalidates the included row, so one rebind
            // refreshes both.
            dirtyFlags = 0x08L;
        }

        this.advanceRowInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setIsValid(Boolean isValid) {
    }

    @Override
    public final void setQuestion(QuestionModel question) {
    }
}
