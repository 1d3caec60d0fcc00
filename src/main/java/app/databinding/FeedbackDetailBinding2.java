/*
 * Binds a feedback-detail screen whose only data-bound part is one included layout. mapBindings
 * fills a 20-slot array from the view tree, and slot 2 is handed to the base class as the included
 * binding. Invalidation, pending checks and execution are all forwarded to that included binding.
 * The screen's own views are cast but kept only as locals, so this class binds no values itself,
 * and its dirty flags only record whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.talvatec.mia.R;

public final class FeedbackDetailBinding2 extends BaseIncludeBinding {

    /**
     * Declares one included layout inside the view at slot 1, whose binding is stored at slot 2 of
     * the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 through 19; slots 0 and 1 are the two tagged root layouts and slot
     * 2 is the include.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // The 20 here must match the count passed to mapBindings, so every slot index from 0 to 19
        // stays in range.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        String[] includeLayoutNames = {"row_feedbackdetail_bottom_chat"};
        int[] includeLayoutRes = {R.layout.row_feedbackdetail_bottom_chat};
        int[] includeLayoutIds = {2};

        sIncludes.setIncludes(1, includeLayoutNames, includeLayoutIds, includeLayoutRes);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedbackdetailAppBarLayout, 3);
        sViewsWithIds.put(R.id.feedbackdetail_collapsedtoolbar, 4);
        sViewsWithIds.put(R.id.collapsingtollrel, 5);
        sViewsWithIds.put(R.id.feedbackdetails_imgUSerIcon, 6);
        sViewsWithIds.put(R.id.feedbackdetails_txtEstablishmentName, 7);
        sViewsWithIds.put(R.id.feedbackdetails_txtMobile, 8);
        sViewsWithIds.put(R.id.feedbackdetails_txtEmail, 9);
        sViewsWithIds.put(R.id.feedbackdetailToolbar, 10);
        sViewsWithIds.put(R.id.common_header_btnBack, 11);
        sViewsWithIds.put(R.id.common_header_btnCall, 12);
        sViewsWithIds.put(R.id.common_header_btnmail, 13);
        sViewsWithIds.put(R.id.feedbackdetailCardViewContactInfo, 14);
        sViewsWithIds.put(R.id.feedbackdetail_txtContactInfo, 15);
        sViewsWithIds.put(R.id.feedbackdetailRecyclerviewContactInfo, 16);
        sViewsWithIds.put(R.id.feedbackdetailCardViewInOutForms, 17);
        sViewsWithIds.put(R.id.feedbackdetailRecyclerviewOutForm, 18);
        sViewsWithIds.put(R.id.feedbackdetailRecyclerviewInForm, 19);
    }

    /**
     * Starting at -1 sets every bit, so the binding reports pending work even before invalidateAll
     * narrows the flags to 2.
     */
    public long mDirtyFlags = -1L;

    public FeedbackDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Chaining constructors lets the view tree be walked once into an array before the
        // superclass constructor needs slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FeedbackDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view included at slot 2 must yield a CardTextBinding, or this cast throws
        // ClassCastException during inflation.
        super(bindingComponent, root, (CardTextBinding) bindings[2]);
        // These locals are dropped when the constructor returns; each cast still throws if the
        // layout's view at that slot has a different type.
        ConstraintLayout collapsingtollrel = (ConstraintLayout) bindings[5];
        AppCompatImageView commonHeaderBtnBack = (AppCompatImageView) bindings[11];
        AppCompatTextView commonHeaderBtnCall = (AppCompatTextView) bindings[12];
        AppCompatTextView commonHeaderBtnmail = (AppCompatTextView) bindings[13];
        AppBarLayout feedbackdetailAppBarLayout = (AppBarLayout) bindings[3];
        CardView feedbackdetailCardViewContactInfo = (CardView) bindings[14];
        CardView feedbackdetailCardViewInOutForms = (CardView) bindings[17];
        CollapsingToolbarLayout feedbackdetailCollapsedtoolbar = (CollapsingToolbarLayout) bindings[4];
        RecyclerView feedbackdetailRecyclerviewContactInfo = (RecyclerView) bindings[16];
        RecyclerView feedbackdetailRecyclerviewInForm = (RecyclerView) bindings[19];
        RecyclerView feedbackdetailRecyclerviewOutForm = (RecyclerView) bindings[18];
        Toolbar feedbackdetailToolbar = (Toolbar) bindings[10];
        AppCompatTextView feedbackdetailTxtContactInfo = (AppCompatTextView) bindings[15];
        AppCompatImageView feedbackdetailsImgUSerIcon = (AppCompatImageView) bindings[6];
        AppCompatTextView feedbackdetailsTxtEmail = (AppCompatTextView) bindings[9];
        AppCompatTextView feedbackdetailsTxtEstablishmentName = (AppCompatTextView) bindings[7];
        AppCompatTextView feedbackdetailsTxtMobile = (AppCompatTextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((CoordinatorLayout) bindings[1]).setTag(null);
        // Registers includedBinding as contained in this binding, so its rebinds run through this
        // parent.
        setContainedBinding(this.includedBinding);
        // Tagging the root under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this object.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag this class sets; any nonzero value means a rebind is due.
            mDirtyFlags = 2;
        }
        // The included binding is invalidated too, so a single requestRebind refreshes both.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout counts as pending here, even when this binding's own
        // flags are clear.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With nothing of its own to bind, this only clears the flags before running the
            // included binding's pending work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBinding);
    }
}
