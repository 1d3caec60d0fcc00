/*
 * Binds a section header row. setSection stores the SectionQuestion, sets bit 1 under the lock and
 * requests a rebind. executeBindings() takes and clears the bits and writes the failed-question
 * count, the section name and the value of setSectionPI() into three text views. The constructor
 * maps seven views, with slots 4 to 6 found through the id table, passes them to the base, tags
 * the root and calls invalidateAll() so the first pass runs. The RecyclerView and image view are
 * only handed to the base class, never written here.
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

import app.binding.BindingAdapters;

import com.talvatec.data.SectionQuestion;
import com.talvatec.mia.R;

public final class SectionHeaderBinding extends SectionQuestionBinding5 {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.row_feedbackdetail_header_constLay, 4);
        sViewsWithIds.put(R.id.row_section_Expand_collapse, 5);
        sViewsWithIds.put(R.id.row_feedbackdetail_section_recyclerview, 6);
    }

    public SectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array; only slots 4 to 6 are located through the id table
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4],
                (AppCompatTextView) bindings[1], (RecyclerView) bindings[6], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[3]);
        this.titleView.setTag(null);
        this.headerLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SectionQuestion question = this.section;
        // Bit 1 comes from setSection and bit 2 from invalidateAll(). Either bit rebinds all three texts.
        long sectionChanged = dirtyFlags & 3L;
        String failCountText = null;
        String sectionName = null;
        String sectionPI = null;
        if (sectionChanged != 0L) {
            // For example, a null section gives "0" with null name and footer, and a section with
            // 3 failed questions gives "3".
            int noofQuestionFail = 0;
            if (question != null) {
                noofQuestionFail = question.getNoofQuestionFail();
                sectionName = question.getSectionName();
                // setSectionPI() is called for its return value here, which becomes the footer
                // text.
                sectionPI = question.setSectionPI();
            }

            failCountText = Integer.toString(noofQuestionFail);
        }

        if (sectionChanged != 0L) {
            BindingAdapters.setTextIfChanged(this.titleView, failCountText);
            BindingAdapters.setTextIfChanged(this.subtitleView, sectionName);
            BindingAdapters.setTextIfChanged(this.footerView, sectionPI);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 2 lies inside mask 3, so a full rebind rewrites all three texts.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final void setSection(SectionQuestion question) {
        // The section is stored before its bit is set, so the next executeBindings() reads it.
        this.section = question;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyChange();
        this.requestRebind();
    }
}
