/*
 * Binds a download dialog built from an included dialog header plus layouts, texts, a progress bar
 * and an OK button. The static block registers the header include at slot 1 and maps eight view
 * ids to slots 2 to 9, with the root at slot 0. The constructor hands the header binding to
 * BaseDialogBinding, links it back to this binding and starts a first pass. With no variables of
 * its own, its passes, pending check and invalidation all pass through to the header.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class DownloadDialogBinding extends BaseDialogBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    // runtime
    public long dirtyFlags = -1L;

    public DownloadDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View
            root) {
        // Ten slots: 0 the root layout, 1 the header binding, 2 to 9 the views registered in
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    // the views are mapped once and then handed to the superclass
    private DownloadDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HeaderBinding) bindings[1]);

        // Each view is read from the slot its id was given in the static block, e.g. slot 8 for
        // the appCompatTextView id.
        final AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[8];
        final ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[5];
        final ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[2];

        // button Ok
        final AppCompatButton downloadBtnOk = (AppCompatButton) bindings[9];

        // progressbar
        final ContentLoadingProgressBar downloadProgressBar = (ContentLoadingProgressBar) bindings[4];

        // text out value
        final AppCompatTextView downloadTxtProgressOutValue = (AppCompatTextView) bindings[7];

        // text value
        final AppCompatTextView downloadTxtProgressValue = (AppCompatTextView) bindings[6];

        // title
        final AppCompatTextView tvDownloadingFile = (AppCompatTextView) bindings[3];

        ViewDataBinding binding = this.header;
        if (binding != null) {
            // Marks this as the header binding's container, so a rebind the header requests is
            // forwarded here.
            binding.mContainingBinding = this;
        }

        // root
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(com.talvatec.mia.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        String[] includedLayouts = {"common_dialog_header"};
        int[] includedIds = {com.talvatec.mia.R.layout.common_dialog_header};

        INCLUDES = new IncludedLayouts(10);
        // Slot 0, the root, includes common_dialog_header, whose binding goes to slot 1; 10 is the
        // same slot count given to mapBindings.
        INCLUDES.setIncludes(0, includedLayouts, new int[]{1}, includedIds);
        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.constraintLayout8, 2);

        // title
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.tv_downloading_file, 3);

        // progressbar
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.download_progressBar, 4);

        // text out value
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.download_txtProgressOutValue,7);

        // The order of put calls does not matter: each id keys its own slot, so slot 5 can be set
        // after slot 7.
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.constraintLayout7, 5);

        // text value
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.download_txtProgressValue, 6);

        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.appCompatTextView, 8);

        // button ok
        VIEWS_WITH_IDS.put(com.talvatec.mia.R.id.download_btnOk, 9);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }

        executeBindingsOn(this.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for the whole dialog.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        // The header is invalidated as well, so a full refresh also redraws it.
        header.invalidateAll();

        requestRebind();
    }
}
