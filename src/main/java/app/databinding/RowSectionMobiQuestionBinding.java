/*
 * Keeps labelTitle in step with a MobiSectionQuestion. setSectionQuestion() stores the model and
 * sets bit 1, and invalidateAll() sets bit 2. executeBindings() reads and clears the flags under
 * the lock and writes the section name whenever either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BindingAdapters;

import com.talvatec.data.MobiSectionQuestion;

/**
 * Binds the section name of a MobiSectionQuestion into labelTitle.
 */
public final class RowSectionMobiQuestionBinding extends SectionQuestionBinding {

    public static final SparseIntArray viewsWithIds;
    /**
     * Holds 0 until the constructor assigns it after the base constructor returns.
     */
    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        // Only slot 2 is found by id, and slots 0 and 1 are the root container and the tagged
        // title, giving 3 slots in all.
        ids.put(com.talvatec.mia.R.id.sectionNormalRecyclerview, 2);
    }

    public RowSectionMobiQuestionBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, viewsWithIds));
    }

    private RowSectionMobiQuestionBinding(DataBindingComponent dataBindingComponent, View view,
            Object[] bindings) {
        super(view, (AppCompatTextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2],
                dataBindingComponent);

        // -1 is narrowed to 2 by invalidateAll() below, and either value makes
        // hasPendingBindings() true.
        this.dirtyFlags = -1;
        this.labelTitle.setTag(null);
        this.layoutContainer.setTag(null);

        view.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String sectionName = null;
        MobiSectionQuestion mobiSectionQuestion = this.mSectionQuestion;
        long questionChanged = flags & 3L;
        // The model is read only when bit 1 or 2 is set, and otherwise, or with a null model,
        // sectionName stays null. Example: flags 2 with a null question writes null into
        // labelTitle.
        boolean hasQuestion = questionChanged != 0 && mobiSectionQuestion != null;

        if (hasQuestion) {
            sectionName = mobiSectionQuestion.getSectionName();
        }
        if (questionChanged != 0) {
            BindingAdapters.setTextIfChanged(labelTitle, sectionName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits rather than ORing them, and 2 still lies in mask 3, so the
            // next pass rewrites the title.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setSectionQuestion(MobiSectionQuestion mobiSectionQuestion) {
        // Stored before bit 1 is set, so a pass that sees the bit reads this model.
        this.mSectionQuestion = mobiSectionQuestion;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Inflates row_section_mobi_question without a DataBindingComponent.
     */
    public static RowSectionMobiQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_section_mobi_question, parent,
                attachToParent, null);
    }
}
