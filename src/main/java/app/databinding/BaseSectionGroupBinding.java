package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionGroupQuestion;

/**
 * Abstract binding of a section group row (row_sections): the group name, the add-more and remove
 * texts, the list of the group's questions and the root. A subclass implements setGroup.
 */
public abstract class BaseSectionGroupBinding extends ViewDataBinding {

    public final AppCompatTextView groupNameText;
    public final AppCompatTextView addMoreText;
    public final AppCompatTextView removeText;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    /**
     * Holds whatever setGroup last received. It is null until then.
     */
    public SectionGroupQuestion mGroup;

    public BaseSectionGroupBinding(View root, AppCompatTextView groupNameText, AppCompatTextView addMoreText,
            AppCompatTextView removeText, ConstraintLayout rootLayout, RecyclerView recyclerView,
            Object bindingComponent) {
        super(0, root, bindingComponent);
        this.groupNameText = groupNameText;
        this.addMoreText = addMoreText;
        this.removeText = removeText;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    public SectionGroupQuestion getGroup() {
        return mGroup;
    }

    public abstract void setGroup(SectionGroupQuestion group);
}
