/*
 * Binds a sort option row: a two-slot layout whose text view shows the question name of the
 * SortByQuestions set through setSortBy. setSortBy sets bit 0 and invalidateAll sets bit 1, and
 * each requests a rebind. executeBindings takes and clears both bits before writing the name, or
 * null when no questions object is set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.BindingAdapters;

import com.talvatec.data.SortByQuestions;
import com.talvatec.mia.R;

public final class SortByItemBinding extends SortByItemBindingBase {
    public long dirtyFlags = -1L;

    public SortByItemBinding(DataBindingComponent bind, View root) {
        // No id table is used: slot 0 is cast to ConstraintLayout and slot 1 becomes the label in
        // the constructor below.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 2, null, null));
    }

    // Receives the views mapped from the layout
    private SortByItemBinding(DataBindingComponent bind, View root, Object[] views) {
        super(bind, root, (AppCompatTextView) views[1]);
        ((ConstraintLayout) views[0]).setTag(null);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        SortByQuestions questions = this.mSortBy;
        String txtName = null;
        // Bit 0: questions changed, bit 1: full rebind
        if ((dirty & 3) != 0 && questions != null) {
            txtName = questions.getQuestionName();
        }

        // Example: after setSortBy(null) dirty is 1, and 1 & 3 = 1, so the label is given null; if
        // neither bit is set nothing is written.
        if ((dirty & 3) != 0) {
            BindingAdapters.setTextIfChanged(this.label, txtName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setSortBy(SortByQuestions questions) {
        this.mSortBy = questions;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
