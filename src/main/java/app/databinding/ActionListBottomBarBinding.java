/*
 * Binds a bottom bar of radio buttons to two strings, defaultOption and selectedOption, and picks
 * the top drawable of optionOne and optionFour by whether each string is non-empty. The
 * constructor fills a slot array of views from the root, hands them to the superclass, tags the
 * root with this binding and marks everything dirty. Each setter stores its value, sets its own
 * dirty bit and asks for a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the buttons whose input changed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import com.talvatec.mia.R;
import resources.ContextDrawables;

public final class ActionListBottomBarBinding extends RadioOptionBinding2 {

    /**
     * Maps a layout view id to its slot in the array that mapBindings fills; slots 3 to 8 come
     * from here, slots 0 to 2 do not.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionlist_bottombar_rg, 3);
        sViewsWithIds.put(R.id.actionlist_bottombar_name, 4);
        sViewsWithIds.put(R.id.actionlist_bottombar_template, 5);
        sViewsWithIds.put(R.id.actionlist_bottombar_image, 6);
        sViewsWithIds.put(R.id.constraintLayout, 7);
        sViewsWithIds.put(R.id.actionlist_bottombar_send, 8);
    }

    // 0x1: defaultOption changed, 0x2: selectedOption changed, 0x4: everything invalidated
    public long mDirtyFlags = -1L;

    public ActionListBottomBarBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the slot count, one past the highest index 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                null, sViewsWithIds));
    }

    private ActionListBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the superclass's parameter order, not slot order; for instance slot 6, the
        // image button, is the third view.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatRadioButton) bindings[1],
                (AppCompatRadioButton) bindings[6], (AppCompatRadioButton) bindings[4],
                (AppCompatRadioButton) bindings[2], (RadioGroup) bindings[3],
                (AppCompatTextView) bindings[8], (AppCompatRadioButton) bindings[5]);
        this.rootLayout.setTag(null);
        this.optionOne.setTag(null);
        this.optionFour.setTag(null);
        // Storing this instance on the root under the dataBinding key lets a later lookup on that
        // view return it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, 0x5 and 0x6, that executeBindings checks, so a full invalidate
            // redraws both buttons; replacing the flags rather than OR-ing is fine, as 0x4 covers
            // the other bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setDefaultOption(String DefaultOption) {
        // The field is written before the dirty bit and the rebind request, so the pass that
        // follows reads the new value.
        this.defaultOption = DefaultOption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSelectedOption(String SelectedOption) {
        this.selectedOption = SelectedOption;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setter that runs during this pass sets
        // a fresh bit and causes another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String defaultOption = this.defaultOption;
        java.lang.String selectedOption = this.selectedOption;
        Drawable drawableDefaultOption = null;
        Drawable drawableSelelecODrawable = null;
        boolean defaultOptionMLo = false;
        int defaultOptionMLo1 = 0;
        boolean selectedOptionMLo = false;
        int selectedOptionMLo1 = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // Null and empty both leave the flag false and give the plain attach drawable; "a"
            // gives the indicator drawable.
            if (defaultOption != null) {
                defaultOptionMLo = (defaultOption).length() > 0;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (defaultOptionMLo) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            defaultOptionMLo1 = defaultOptionMLo ? 1 : 0;
            drawableDefaultOption = ContextDrawables.getDrawable(optionOne.getContext(), defaultOptionMLo1 != 0
                    ? R.drawable.actionlist_bottombar_attach_indicator
                    : R.drawable.actionlist_bottombar_attach);
        }
        // Mask 0x6 is the selectedOption bit 0x2 or the full-invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
            if (selectedOption != null) {
                selectedOptionMLo = (selectedOption).length() > 0;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (selectedOptionMLo) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            selectedOptionMLo1 = selectedOptionMLo ? 1 : 0;
            drawableSelelecODrawable = ContextDrawables.getDrawable(optionFour.getContext(), selectedOptionMLo1 != 0
                    ? R.drawable.actionllist_bottombar_reminder_indication
                    : R.drawable.actionlist_bottombar_reminder);
        }
        // Example: setSelectedOption alone gives 0x2, which matches 0x6 but not 0x5, so only
        // optionFour is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            // Guarded by the same mask that computed the drawable, so a null drawable from a
            // skipped branch is never applied.
            BindingAdapters.setTopDrawable(this.optionOne, drawableDefaultOption);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setTopDrawable(this.optionFour, drawableSelelecODrawable);
        }
    }
}
