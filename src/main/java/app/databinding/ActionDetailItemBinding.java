/*
 * Binds a ModelActionDetailList to an item row: its capture date, user name and reminder text go
 * into three text views, while its offline flag and the emptiness of its reminder drive icon and
 * label visibility. Changes are tracked in the dirtyFlags bit mask: setModel ORs in 0x10, and
 * invalidateAll resets the mask to 0x20; each then asks for a rebind. executeBindings takes and
 * clears the mask under the lock, then refreshes only the views whose bits are set, so widgets the
 * change does not touch keep their state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.ModelActionDetailList;
import com.talvatec.mia.R;

public final class ActionDetailItemBinding extends ActionDetailBinding {

    /**
     * Maps the ids of views that carry no bound expression to slots 6 to 8. The other slots of the
     * 9-entry array from mapBindings hold the root and the bound views whose tags the constructor
     * clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.actiondetail_constraint, 6);
        viewIds.put(R.id.row_actiondetail_list_txtMsg, 7);
        viewIds.put(R.id.attachment_dynamic_view, 8);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x20
     * before any pass runs.
     */
    public long dirtyFlags = -1L;

    public ActionDetailItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private ActionDetailItemBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view,
                (ConstraintLayout) objects[6],
                (LinearLayout) objects[8],
                (AppCompatImageView) objects[4],
                (AppCompatTextView) objects[5],
                (AppCompatTextView) objects[7],
                (AppCompatTextView) objects[1],
                (AppCompatTextView) objects[3],
                (AppCompatImageView) objects[2]);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        this.actionIconView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets 0x20 and schedules the first pass, so the first executeBindings runs both the model
        // block and the action-icon block.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the mask inside one lock means a setModel that lands during the pass
        // sets fresh bits and triggers another rebind, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once into a local so that the whole pass sees one model, even if setModel replaces
        // it meanwhile.
        ModelActionDetailList model = this.model;
        int visibility3 = 0;
        int visibility2 = 0;
        int visibility4 = 0;

        // Bit 0x20 from invalidateAll selects this block, and the action icon is then always set
        // to View.GONE (8). So only a full invalidation touches that icon.
        long dataFlag0 = dirtyFlags & 0x21L;

        if ((dataFlag0 != 0)
        ) {
            if (dataFlag0 != 0) {
                dirtyFlags |= 0x0100L;
            }
            visibility3 = 8;
        }

        long dataFlag2 = dirtyFlags & 0x30L;
        Boolean dataVal2 = null;
        String dataVal3 = null;
        String dataVal4 = null;
        String dataVal5 = null;
        // Runs for setModel (0x10) or invalidateAll (0x20). With a null model all four values stay
        // null, so safeUnbox yields false and the three texts are set to null.
        if ((dataFlag2 != 0)
        ) {
            if (model != null) {
                dataVal2 = model.isOffline();
                dataVal3 = model.getCaptureDate();
                dataVal4 = model.getUserName();
                dataVal5 = model.getReminderSet();
            }

            boolean offline = ViewDataBinding.safeUnbox(dataVal2);

            if (dataFlag2 != 0) {
                if (offline) {
                    dirtyFlags |= 0x0800L;
                } else {
                    dirtyFlags |= 0x0400L;
                }
            }

            boolean dataFlag5 = false;
            if (dataVal5 != null) {
                dataFlag5 = dataVal5.isEmpty();
            }
            if ((dirtyFlags & 0x0030L) != 0) {
                if (dataFlag5) {
                    dirtyFlags |= 0x0080L;
                } else {
                    dirtyFlags |= 0x0040L;
                }
            }
            // View.VISIBLE (0) when offline; otherwise View.INVISIBLE (4), which keeps the icon's
            // space in the layout.
            visibility2 = offline
                    ? 0
                    : 4;
            // An empty reminder hides the label with View.GONE. A null reminder leaves dataFlag5
            // false, so the label stays visible with null text.
            visibility4 = dataFlag5
                    ? 8
                    : 0;
        }

        // Example: after only setModel, the local mask is 0x10. This block then updates the icon,
        // the three texts and the label visibility, while the 0x21 block below leaves the action
        // icon alone.
        if ((0x0030L & dirtyFlags) != 0) {
            super.iconView.setVisibility(visibility2);
            BindingAdapters.setTextIfChanged(super.titleView, dataVal3);
            BindingAdapters.setTextIfChanged(super.valueView, dataVal4);
            BindingAdapters.setTextIfChanged(super.labelView, dataVal5);
            super.labelView.setVisibility(visibility4);
        }

        if ((dirtyFlags & 0x21L) != 0) {
            super.actionIconView.setVisibility(visibility3);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x0020L;
        }
        requestRebind();
    }

    @Override
    public final void setModel(ModelActionDetailList model) {
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 0x0010L;
        }
        notifyChange();
        requestRebind();
    }

}
