package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.ModelActionTemplate;

public final class ActionTemplateBinding extends ActionTemplateItemBinding {
    /**
     * Starts with every bit set, so the first executeBindings() binds everything. Bit 0x1 marks a new action
     * template and bit 0x2 is set by invalidateAll().
     */
    public long dirtyFlags = -1;

    @Override
    public void setActionTemplate(ModelActionTemplate actionTemplate) {
        // The field is stored before its bit is raised, so executeBindings() sees the new template.
        this.mActionTemplate = actionTemplate;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    public ActionTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActionTemplateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AppCompatTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.actionName.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x2 alone is enough because every binding step in executeBindings()
            // tests the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String actionTemplateTemplateText = null;
        synchronized (this) {
            // Flags are taken and cleared under the lock. A setter that runs during binding sets
            // its bit again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ModelActionTemplate actionTemplate = this.mActionTemplate;
        if ((dirtyFlags & 0x3L) != 0) {
            if (actionTemplate != null) {
                // read actionTemplate.templateText
                actionTemplateTemplateText = actionTemplate.getTemplateText();
            }
        }
        // A null template leaves the text null, and that null is still passed on.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setTextIfChanged(this.actionName, actionTemplateTemplateText);
        }
    }
}
