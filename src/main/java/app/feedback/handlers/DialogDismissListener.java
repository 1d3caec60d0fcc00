/*
 * Close handler for a bottom sheet, whose only state is the sheet and a type code, both fixed at
 * construction.
 */
package app.feedback.handlers;

import android.view.View;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the bottom sheet on click. Every type value does the same thing. The static int
 * reads do not change the outcome.
 */
public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Selects a branch in onClick; 0, 1 and any other value all end in the same dismiss().
     */
    public final int type;
    public final BottomSheetDialog dialog;

    /**
     * The sheet comes first here but is stored after the type. A null sheet is only caught on
     * click, where checkNotNullParameter throws before dismiss() runs.
     */
    public DialogDismissListener(BottomSheetDialog bottomSheetDialog, int i) {
        this.type = i;
        this.dialog = bottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.type;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        // No branch reads the view that was clicked, so one instance can serve any button on the
        // sheet.
        switch (i) {
            case 0:
                int i2 = FeedbackFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                bottomSheetDialog.dismiss();
                return;
            case 1:
                int i3 = FormReadHistoryActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                bottomSheetDialog.dismiss();
                return;
            default:
                int i4 = FormReadHistoryActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
