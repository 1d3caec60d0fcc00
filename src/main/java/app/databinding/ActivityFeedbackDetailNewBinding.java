/*
 * Finds the root and its ViewPager2 in two slots and keeps a one-bit dirty mask. Because the
 * constructor calls invalidateAll, the binding reports one pending pass right after it is built.
 * executeBindings only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talvatec.mia.R;

/**
 * Binding of the feedback detail pager screen (activity_feedback_detail_new): the ConstraintLayout root and its
 * ViewPager2. It binds no variables.
 */
public final class ActivityFeedbackDetailNewBinding extends ViewPagerBaseBinding {

    /**
     * The pager is slot 1 and the root is slot 0. There are no includes, so mapBindings gets null
     * for them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    public long mDirtyFlags = -1L;

    public ActivityFeedbackDetailNewBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is one more than the highest slot, 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityFeedbackDetailNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (ConstraintLayout) bindings[0],
                (ViewPager2) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag here, so a full invalidation is just that bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables are bound here, so the pass only clears the flags.
    }
}
