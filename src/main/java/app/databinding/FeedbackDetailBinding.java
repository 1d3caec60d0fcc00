/*
 * Binds a layout of 21 view slots, rooted at a ConstraintLayout, with a CoordinatorLayout at slot
 * 1 that includes one nested layout, and passes the views and the nested CardTextBinding to
 * MainScreenBinding. The public constructor has mapBindings fill a slot array from the view tree
 * using includes and viewsWithIds. The private constructor casts the slots into superclass fields.
 * No variables are bound here, so the dirty flag only marks a due rebind. Invalidation, pending
 * checks and execution are each forwarded to cardText.
 */
package app.databinding;

import android.view.View;

public final class FeedbackDetailBinding extends MainScreenBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slot 1 is the include parent, and the included layout's binding is placed in slot 2,
        // reaching the superclass as CardTextBinding.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        includes.setIncludes(
            1,
            new String[] {"row_feedbackdetail_bottom_chat"},
            new int[] {2},
            new int[] {com.talvatec.mia.R.layout.row_feedbackdetail_bottom_chat});
        // Slots 3 through 20 are keyed by view id, while the root, the include parent and the
        // nested binding take slots 0 to 2.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetailAppBarLayout, 3);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetail_collapsedtoolbar, 4);
        viewsWithIds.put(com.talvatec.mia.R.id.collapsingtollrel, 5);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetails_imgUSerIcon, 6);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetails_txtEstablishmentName, 7);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetails_txtMobile, 8);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetails_txtEmail, 9);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetailToolbar, 10);
        viewsWithIds.put(com.talvatec.mia.R.id.common_header_btnBack, 11);
        viewsWithIds.put(com.talvatec.mia.R.id.btnExportPdf, 12);
        viewsWithIds.put(com.talvatec.mia.R.id.common_header_btnCall, 13);
        viewsWithIds.put(com.talvatec.mia.R.id.common_header_btnmail, 14);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetailCardViewContactInfo, 15);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetail_txtContactInfo, 16);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetailRecyclerviewContactInfo, 17);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetailCardViewInOutForms, 18);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetailRecyclerviewOutForm, 19);
        viewsWithIds.put(com.talvatec.mia.R.id.feedbackdetailRecyclerviewInForm, 20);
    }

    public FeedbackDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }
    private FeedbackDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the superclass's parameter order rather than by slot number. A
        // slot holding a view of another type throws ClassCastException while this object is
        // built.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (CardTextBinding) bindings[2]
            );
        // Registering cardText as contained lets it follow this binding's lifecycle owner, and its
        // bindings are driven through the methods below.
        setContainedBinding(this.cardText);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]).setTag(null);
        // Once the mapping tags on the root and slot 1 are cleared, the root is tagged with this
        // binding so the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set anywhere in this class, and it replaces the all-ones
                // initial value.
                mDirtyFlags = 0x2L;
        }
        cardText.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in cardText makes this binding report pending as well.
        if (cardText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Execution only clears the flag and runs cardText's pending bindings, since this
            // layout binds nothing directly.
            mDirtyFlags = 0;
        }
        executeBindingsOn(cardText);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
