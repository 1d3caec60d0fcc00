/*
 * Binds a capture screen made of a container layout, an included top-view layout and a frame. The
 * static block tells mapBindings which slot receives the included layout and which receives the
 * frame's id. The constructor maps three slots, links the included binding back to this one and
 * starts a first pass. With no variables of its own, executeBindings only clears flags and runs
 * the included binding; invalidateAll and hasPendingBindings also reach into it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class CaptureScreenBinding extends IncludedListBinding
{

    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    // runtime
    public long dirtyFlags = -1L;

    public CaptureScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the container, 1 the included top-view binding, 2 the frame.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    // the views are mapped once and then handed to the superclass
    private CaptureScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TopViewFeedbackBinding) bindings[1],
                (LinearLayout) bindings[0]
        );
        FrameLayout captureFrame = (FrameLayout) bindings[2];
        ViewDataBinding binding = includedBinding;
        if (binding != null) {
            // Marks this as the included binding's container, so a rebind the included binding
            // requests is forwarded to this one.
            binding.mContainingBinding = this;
        }
        this.container.setTag(null);
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        String[] includedLayouts = {"row_topview_capturescreen"};
        int[] includedIds = {com.talvatec.mia.R.layout.row_topview_capturescreen};

        INCLUDES = new IncludedLayouts(3);
        // Slot 0, the container, includes row_topview_capturescreen, whose binding goes to slot 1;
        // 3 matches the slot count given to mapBindings.
        INCLUDES.setIncludes(0, includedLayouts, new int[]{1}, includedIds);
        VIEWS_WITH_IDS = new SparseIntArray();

        // The frame is found by its id and lands in slot 2.
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.maincapture_frame, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        // Runs the included binding's own pending pass as part of this one.
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.includedBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }
}
