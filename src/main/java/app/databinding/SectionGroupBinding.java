/*
 * Binds a section-group row: it shows the group's name in a title and holds a RecyclerView.
 * setSectionGroup stores the model, marks bit 1 and asks for a rebind; executeBindings later takes
 * and clears the flags under the lock and, when bit 1 or 2 is set, copies the group name into the
 * title through BindingAdapters. invalidateAll marks bit 2 so the title is refreshed even without
 * a model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionGroupQuestion;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

public final class SectionGroupBinding extends SectionGroupBinding2 {
    public SectionGroupBinding(DataBindingComponent component, View root) {
        // super(...) must be the first statement, so the three views are mapped here and passed on
        // through the private constructor.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the base binding
    private SectionGroupBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Only slot 2, the list, comes from the id table; slots 0 and 1 are views found through
        // their binding tags, which the next two lines clear.
        super(root,
                (AppCompatTextView) bindings[1],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2], component
        );
        container.setTag(null);
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_feedbackdetail_section_group_recyclerview, 2);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        SectionGroupQuestion question = this.mSectionGroup;
        String sectionName = null;
        // Bit 1 comes from setSectionGroup and bit 2 from invalidateAll(), so either one refreshes the title,
        // and so does the initial -1. Example: after invalidateAll() flags is 2, and 2 & 3 = 2.
        if ((flags & 3) != 0) {
            if (question != null) {
                sectionName = question.getGroupName();
            }
        }
        // When the group is null, sectionName stays null and that null is still passed on to the
        // title.
        if ((flags & 3) != 0) {
            BindingAdapters.setTextIfChanged(titleText, sectionName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of ORing, which drops a pending bit 1; the title still refreshes,
            // since 2 & 3 is nonzero. Example: setSectionGroup makes flags 1, this makes them 2,
            // and 2 & 3 = 2.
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

    @Override
    public final void setSectionGroup(SectionGroupQuestion sectionGroup) {
        // The model is stored before the flag is raised, so the rebind that follows reads the new
        // value.
        this.mSectionGroup = sectionGroup;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Starts at -1; the constructor's invalidateAll() replaces it with 2, setSectionGroup ORs in
     * 1, and executeBindings() resets it to 0.
     */
    public long dirtyFlags = -1;

    public static SectionGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent,
            boolean attachToParent) {
        // Inflates row_feedbackdetail_section_group with a null binding component; the attach flag
        // is passed straight through.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.talvatec.mia.R.layout.row_feedbackdetail_section_group, parent,
                attachToParent, null);
    }
}
