/*
 * Concrete binding that maps a layout's views into numbered slots and passes six of them to its
 * superclass. The public constructor builds the slot array with mapBindings. The private
 * constructor casts the slots to widget types, tags the root view with this binding and forces a
 * first rebind. Executing bindings only clears a dirty flag, because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DownloadProgressBinding extends ProgressButtonBinding {

    /**
     * Id-to-slot table read by mapBindings. The ids use slots 1 to 6, and the constructor reads
     * slot 0 as the root ConstraintLayout, which gives seven slots in all.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;


    static {
        SparseIntArray ids = new SparseIntArray();
        viewsWithIds = ids;
        ids.put(com.talvatec.mia.R.id.tvDownloadContactMsg, 1);
        ids.put(com.talvatec.mia.R.id.tvDownloadContactNote, 2);
        ids.put(com.talvatec.mia.R.id.pbDownloadContact, 3);
        ids.put(com.talvatec.mia.R.id.tvDownloadProgressPercentage, 4);
        ids.put(com.talvatec.mia.R.id.tvDownloadProgressCount, 5);
        ids.put(com.talvatec.mia.R.id.btnCancel, 6);
    }
    public DownloadProgressBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, viewsWithIds));
    }

    private DownloadProgressBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view,
                (AppCompatButton) bindings[6],
                (ProgressBar) bindings[3], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[4]);
        // -1 is replaced at once by invalidateAll, which sets the flag to 1. hasPendingBindings
        // then reports true until executeBindings sets it to 0.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
