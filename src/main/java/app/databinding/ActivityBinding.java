package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.ActivityModel;
import com.talvatec.mia.R;

import app.binding.BindingAdapters;

public final class ActivityBinding extends ActivitySpinnerBinding {
    public ActivityBinding(DataBindingComponent au, View rt) {
        // The count 4 is one more than the highest index. Index 1, the label, has no entry in
        // sViewsWithIds.
        this(au, rt, ViewDataBinding.mapBindings(au, rt, 4, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the base binding
    private ActivityBinding(DataBindingComponent au, View rt, Object[] bindings) {
        super(au, rt,
                (AppCompatTextView) bindings[1],
                (AppCompatSpinner) bindings[2]
        );
        View line = (View) bindings[3];
        ConstraintLayout about = (ConstraintLayout) bindings[0];
        about.setTag(null);
        label.setTag(null);
        rt.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_time_spinner, 2);
        sViewsWithIds.put(R.id.row_activities_viewLine, 3);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        ActivityModel model = activity;
        String title = null;
        // Bit 1 comes from setActivity and bit 2 from invalidateAll(), and the field starts at -1. Any of
        // these makes (flags & 3) nonzero and refreshes the label. Example: setActivity alone
        // gives 1, and 1 & 3 = 1.
        if ((flags & 3) != 0) {
            // With a null activity, title stays null and that null goes to setTextIfChanged.
            if (model != null) {
                title = model.getActivityName();
            }
        }
        if ((flags & 3) != 0) {
            BindingAdapters.setTextIfChanged(label, title);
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
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setActivity(ActivityModel activityModel) {
        // The model is stored before its dirty bit is set under the lock, so any pass that sees
        // the bit also sees the new model.
        this.activity = activityModel;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 1;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * The field starts at -1, and invalidateAll() at the end of the constructor sets it to 2.
     */
    public long dirtyFlags = -1;
}
