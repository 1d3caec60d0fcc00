/*
 * Maps the comparison row's views into seven slots, links the included icon binding to this one,
 * and puts the bound question's short name and font style onto the short-name label. setQuestion
 * and invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then takes and clears those bits and executes the icon binding as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;

public final class AdvanceConstRowBindingImpl extends AdvanceConstRowBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the tag-located short-name label, 2 the icon binding included
        // inside slot 0, and 3 to 6 the views found by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0, new String[] {"advance_ct_row_remove"},
                new int[] {2},
                new int[] {com.talvatec.mia.R.layout.advance_ct_row_remove});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.mia.R.id.row_advance_const_view, 3);
        sViewsWithIds.put(com.talvatec.mia.R.id.row_txtSelection, 4);
        sViewsWithIds.put(com.talvatec.mia.R.id.row_edtCompareValue1, 5);
        sViewsWithIds.put(com.talvatec.mia.R.id.row_edtCompareValue2, 6);
    }

    // 0x2: question changed, 0x4: set by invalidateAll()
    public long mDirtyFlags = -1L;

    public AdvanceConstRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Views are mapped once and handed to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AdvanceConstRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageIconBinding) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (AppCompatEditText) bindings[5]
            , (AppCompatEditText) bindings[6]
            , (AppCompatTextView) bindings[4]
        );
        // Checked but not passed to the base binding.
        ConstraintLayout rowAdvanceConstView = (ConstraintLayout) bindings[3];
        // Linking the included binding back to this one routes its rebind requests through this
        // binding.
        ViewDataBinding containedBinding = this.iconLayout;
        if (containedBinding != null) {
            containedBinding.mContainingBinding = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.shortName.setTag(null);
        // Lets the library look this binding up from its root view.
        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        // Replaces the initial all-ones flags with 0x4, so the first pass runs even if setQuestion
        // is never called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setQuestion that arrives mid-pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.QuestionModel question = mQuestion;
        java.lang.String questionShortName = null;

        // Mask 0x6 covers both bits. Construction gives 0x4 and setQuestion adds 0x2, making 0x6.
        // A null question leaves questionShortName null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (question != null) {
                    // read question.shortName
                    questionShortName = question.getShortName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setTextIfChanged(this.shortName, questionShortName);
            MagnitudeModelsKt.setFontStyle(this.shortName, question);
        }
        // executeBindingsOn(iconLayout) runs on every pass, even when neither bit is set.
        executeBindingsOn(iconLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (iconLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The included icon binding is invalidated along with this one, so hasPendingBindings
        // reports true for both.
        iconLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }
}
