/*
 * Binds a section row: the title shows the section name of the SectionQuestion model.
 * setSectionQuestion stores the model and raises dirty bit 0x1, invalidateAll sets bit 0x2, and
 * both request a rebind. executeBindings then takes and clears the bits and writes the name into
 * the title when either bit is set.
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

import com.talvatec.data.SectionQuestion;
import com.talvatec.mia.R;

public final class RowSectionsNormalQuestionsBinding extends SectionQuestionBinding3 {

    /**
     * Maps the recycler view's id to binding slot 2; slots 0 and 1 hold the root layout and the
     * title.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Starting at -1 sets every bit, so the first executeBindings writes the title even before a
     * model is set.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.sectionNormalRecyclerview, 2);
    }

    public RowSectionsNormalQuestionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private RowSectionsNormalQuestionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[2], bindingComponent);
        // The layout tags of these views are cleared, and the root is tagged with this binding so
        // it can be found from its view.
        this.titleView.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String stringUtilsGetFeedbackQuestion = null;
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a model set during binding raises
        // fresh bits and brings another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionQuestion sectionQuestion = this.model;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the name stays null and the title is set to null.
            if (sectionQuestion != null) {
                // read model.sectionName
                stringUtilsGetFeedbackQuestion = sectionQuestion.getSectionName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setTextIfChanged(this.titleView, stringUtilsGetFeedbackQuestion);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so the pending bits become just the full-invalidation bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setSectionQuestion(SectionQuestion sectionQuestion) {
        // The model is stored before the bit is raised, so the pass it triggers reads the new
        // model.
        this.model = sectionQuestion;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    public static RowSectionsNormalQuestionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_sections_normal_questions, parent,
                attachToParent, null);
    }
}
