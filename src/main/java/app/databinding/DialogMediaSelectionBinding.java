package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.mia.R;

public final class DialogMediaSelectionBinding extends ImageTextHeaderBinding
{

    /**
     * Slot 0 is the root layout. Slots 1 to 11 are mapped from view ids and must match the casts
     * below.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is the only bit and means full invalidation. This layout has no variables to bind.
     */
    public long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_header_constraintTopHeader, 1);
        sViewsWithIds.put(R.id.dialog_header_txtHeader, 2);
        sViewsWithIds.put(R.id.tv_sub_header, 3);
        sViewsWithIds.put(R.id.dialog_header_imgclose, 4);
        sViewsWithIds.put(R.id.tv_camera_dialog, 5);
        sViewsWithIds.put(R.id.camera_view, 6);
        sViewsWithIds.put(R.id.tv_image_dialog, 7);
        sViewsWithIds.put(R.id.view_image, 8);
        sViewsWithIds.put(R.id.tv_video_dialog, 9);
        sViewsWithIds.put(R.id.view_video, 10);
        sViewsWithIds.put(R.id.tv_attachment_dialog, 11);
    }

    public DialogMediaSelectionBinding(DataBindingComponent dataBindingComponent, @NonNull View view)
    {
        this(
                dataBindingComponent,
                view,
                ViewDataBinding.mapBindings(
                        dataBindingComponent,
                        view,
                        12,
                        null,
                        sViewsWithIds));
    }

    private DialogMediaSelectionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings)
    {
        // The super constructor takes views in its own parameter order, not slot order. Five of
        // them are text views of one type, so a swap would still compile but bind the wrong views:
        // textSecond is the gallery row, textThird the attachment (file) row, textFourth the video
        // row and textFifth the camera row, as the chat screen's listeners on them expect.
        super(
                dataBindingComponent,
                view,
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[5]);
        // Not stored; the casts only check the view types
        View cameraView = (View) bindings[6];
        ConstraintLayout topHeader = (ConstraintLayout) bindings[1];
        AppCompatTextView subHeader = (AppCompatTextView) bindings[3];
        View imageView = (View) bindings[8];
        View videoView = (View) bindings[10];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so a pass only clears the pending bit.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // This is true only between invalidateAll and the next executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
