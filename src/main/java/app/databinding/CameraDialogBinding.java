/*
 * Binds a dialog layout made of an included header plus camera, image and attachment views, with
 * no variables of its own. The constructor maps seven slots: slot 1 is the header binding and
 * slots 2 to 6 are the views with ids. It passes slots 3 and 1 to the superclass, points the
 * header back at this binding and then invalidates. invalidateAll(), hasPendingBindings() and
 * executeBindings() each also act on the header binding held in secondView, so the header is
 * invalidated, reported and executed along with the dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class CameraDialogBinding extends DualSlotBinding {
    /**
     * Sized 7 to match the slot count passed to mapBindings(), slots 0 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    /**
     * Maps each view id to the index where mapBindings() stores that view. Slots 0 and 1 have no
     * entry because they hold the root and the include.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        String[] layouts = {"common_dialog_header"};
        // Index 0 is the root that contains the include, and the common_dialog_header binding goes
        // into slot 1.
        includedLayouts.setIncludes(0, layouts, new int[]{1}, new int[]{com.talvatec.mia.R.layout.common_dialog_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.tv_camera_dialog, 2);
        sViewsWithIds.put(com.talvatec.mia.R.id.camera_view, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.tv_image_dialog, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.view_image, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.tv_attachment_dialog, 6);
    }

    public CameraDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }

    private CameraDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 3, the camera view, and slot 1, the header binding, reach the superclass,
        // which keeps the header as secondView.
        super(bindingComponent, root, (View) bindings[3], (HeaderBinding) bindings[1]);
        AppCompatTextView attachmentText = (AppCompatTextView) bindings[6];
        AppCompatTextView cameraText = (AppCompatTextView) bindings[2];
        AppCompatTextView imageText = (AppCompatTextView) bindings[4];
        View imageView = (View) bindings[5];
        // the included header binding reports to this binding
        ViewDataBinding binding = (HeaderBinding) secondView;
        if (binding != null) {
            // With mContainingBinding set, a rebind requested by the header is passed up to this
            // binding.
            binding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root lets the data binding library find this binding from its root view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Runs last, once super has stored secondView, because invalidateAll() resets that header as well.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits. executeBindings() reads none of them.
            dirtyFlags = 0x2L;
        }
        ((HeaderBinding) secondView).invalidateAll();
        // Schedules a pass that runs executeBindings().
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This is reached only when the dialog's own flags are zero, so the header alone can make
        // the dialog report pending work.
        if (((HeaderBinding) secondView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Binds nothing of its own. After clearing, only the header binding gets executeBindingsOn.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the header's pending bindings now, as part of this pass.
        executeBindingsOn((HeaderBinding) secondView);
    }

}
