/*
 * First step of deleting a report row. It closes the bottom sheet, checks connectivity and, when
 * online, shows a confirm dialog. The dialog's listener is a FeedbackDeleteListener built from the
 * same position, fragment, sheet, row model and isOut flag, so these values pass unchanged to the
 * code that handles a confirmed answer.
 */
package app.feedbackdetail;

import android.app.Activity;
import android.view.View;

import app.util.AppConstants;
import app.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import kotlin.jvm.internal.Intrinsics;
import app.feedbackdetail.FeedbackDetailFragment.FeedbackDeleteListener;

public final class DeleteFeedbackClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    /**
     * Not read here; it is only forwarded to the confirm listener.
     */
    public final boolean isOut;
    public final FeedbackDetailFragment owner;
    public final OutDataModel rowModel;
    /**
     * Row index in the list the row came from, forwarded to the confirm listener.
     */
    public final int position;

    public DeleteFeedbackClickListener(int position, FeedbackDetailFragment feedbackDetailFragment, BottomSheetDialog bottomSheetDialog, OutDataModel outDataModel, boolean isOut) {
        this.dialog = bottomSheetDialog;
        this.owner = feedbackDetailFragment;
        this.rowModel = outDataModel;
        this.position = position;
        this.isOut = isOut;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheetDialog = dialog;
        int position = this.position;
        boolean isOut = this.isOut;
        FeedbackDetailFragment feedbackDetailFragment = owner;
        Intrinsics.checkNotNullParameter(feedbackDetailFragment, "this$0");
        OutDataModel outDataModel = rowModel;
        Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
        // Dismissed first, so the sheet is gone whether the tap ends in the offline alert or the
        // confirmation.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        Activity activity = feedbackDetailFragment.activity;
        // Without an attached activity no dialog can be shown, so the tap only closes the sheet.
        if (activity != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            if (!AppUtils.isNetworkAvailable(activity)) {
                String strResouceString1 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.app_name, "resources\n              \u2026String(R.string.app_name)");
                String strResouceString2 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.msg_internet_unavailable_msg, "resources.getString(R.st\u2026internet_unavailable_msg)");
                AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, activity, null, strResouceString1, strResouceString2, false);
                return;
            }
            String strResouceString3 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.app_name, "resources\n              \u2026String(R.string.app_name)");
            String strResouceString4 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.msg_confirm_delete_feedback, "resources.getString(R.st\u2026_confirm_delete_feedback)");
            // The sheet reference is forwarded even though it was already dismissed above.
            AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_CONFIRM, activity, new FeedbackDeleteListener(position, feedbackDetailFragment, bottomSheetDialog, outDataModel, isOut), strResouceString3, strResouceString4, false);
        }
    }
}
