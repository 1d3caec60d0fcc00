/*
 * Binds a camera screen layout by mapping its views into ten slots and handing them to
 * CameraBinding. No variables are bound, so its only state is a dirty flag. The constructor maps
 * the views, tags the root with this binding and calls invalidateAll, which sets the flag and
 * requests a rebind. executeBindings then only clears the flag, and hasPendingBindings reports
 * whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.otaliastudios.cameraview.CameraView;
import com.talvatec.mia.R;

public final class CameraBinding2 extends CameraBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 has no entry here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * invalidateAll in the constructor sets this to 1, so -1 lasts only between field
     * initialization and that call.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.imgOverlay, 1);
        viewIds.put(R.id.constraintOverlay, 2);
        viewIds.put(R.id.camera, 3);
        viewIds.put(R.id.flash_torch, 4);
        viewIds.put(R.id.status, 5);
        viewIds.put(R.id.actions_layout, 6);
        viewIds.put(R.id.videoSwitch, 7);
        viewIds.put(R.id.cameraCapture, 8);
        viewIds.put(R.id.cameraSwitch, 9);
    }

    public CameraBinding2(DataBindingComponent bind, View root) {
        // Ten slots cover slot 0 plus the nine ids put into viewIds.
        this(bind, root, ViewDataBinding.mapBindings(bind, root, 10, null, viewIds));
    }

    // Receives the views mapped from the layout
    private CameraBinding2(DataBindingComponent bind, View root, Object[] views) {
        super(bind, root,
                (ConstraintLayout) views[6],
                (ConstraintLayout) views[0],
                (CameraView) views[3],
                (AppCompatImageButton) views[8],
                (AppCompatImageButton) views[9],
                (ConstraintLayout) views[2],
                (AppCompatImageView) views[1],
                (AppCompatTextView) views[5],
                (AppCompatTextView) views[7]);
        // Slot 4 is cast but not passed to the superclass, so a view of another type there throws
        // ClassCastException during construction.
        AppCompatImageButton flashButton = (AppCompatImageButton) views[4];
        this.controlsEnd.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
