/*
 * Handles two bottom-sheet menu actions on a report row, chosen by which constructor built the
 * listener. Type 0 shows a confirm dialog with the msg_formResend_confirmation text and passes a
 * CaptureResendListener for the answer. Type 1 checks connectivity and opens
 * FormReadHistoryActivity with the report id and the fragment's activity id. Both constructors
 * take the same three values, and only their argument order sets the type.
 */
package app.feedbackdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import kotlin.jvm.internal.Intrinsics;
import app.feedbackdetail.FeedbackDetailFragment.CaptureResendListener;

public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final BottomSheetDialog dialog;
    public final FeedbackDetailFragment owner;
    public final OutDataModel rowModel;

    /**
     * Dialog-first argument order gives type 0, the confirm-dialog action.
     */
    public MenuClickListener(BottomSheetDialog dialog, FeedbackDetailFragment owner, OutDataModel rowModel) {
        this.type = 0;
        this.dialog = dialog;
        this.owner = owner;
        this.rowModel = rowModel;
    }

    /**
     * Fragment-first argument order gives type 1, the read-history action, so swapping arguments
     * at a call site changes the behaviour.
     */
    public MenuClickListener(FeedbackDetailFragment owner, BottomSheetDialog dialog, OutDataModel rowModel) {
        this.type = 1;
        this.owner = owner;
        this.dialog = dialog;
        this.rowModel = rowModel;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        BottomSheetDialog bottomSheetDialog = dialog;
        OutDataModel outDataModel = rowModel;
        FeedbackDetailFragment feedbackDetailFragment = owner;
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(feedbackDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                // The sheet closes before the dialog opens, but it is still handed to
                // CaptureResendListener below.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                Activity activity = feedbackDetailFragment.activity;
                if (activity != null) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    int str = AppConstants.DIALOG_TYPE_CONFIRM;
                    // Read from the activity's resources directly, while the other branch goes
                    // through CommonHelpers with the fragment.
                    String confirmMessage = activity.getResources().getString(R.string.msg_formResend_confirmation);
                    Intrinsics.checkNotNullExpressionValue(confirmMessage, "it.resources.getString(R\u2026_formResend_confirmation)");
                    CaptureResendListener yesClickListener = new CaptureResendListener(feedbackDetailFragment, bottomSheetDialog, outDataModel);
                    // The title is empty, and this branch makes no connectivity check before
                    // asking.
                    AppUtils.showMessageOnUi(str, activity, yesClickListener, "", confirmMessage, false);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(feedbackDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                AppUtils appUtils2 = AppUtils.INSTANCE;
                // Connectivity is checked before dismissal, so when offline the sheet stays open
                // behind the alert.
                if (!AppUtils.isNetworkAvailable(feedbackDetailFragment.activity)) {
                    Activity activity2 = feedbackDetailFragment.activity;
                    if (activity2 != null) {
                        String strResouceString1 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.app_name, "resources\n              \u2026String(R.string.app_name)");
                        String strResouceString2 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.msg_internet_unavailable_msg, "resources.getString(R.st\u2026internet_unavailable_msg)");
                        AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, activity2, null, strResouceString1, strResouceString2, false);
                        return;
                    }
                    return;
                }
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                Intent intent = new Intent(feedbackDetailFragment.activity, FormReadHistoryActivity.class);
                intent.putExtra(AppConstants.EXTRA_REPORT_ID, outDataModel.getReportId());
                // activityId comes from the fragment, not the row, so every row on this screen
                // sends the same value.
                intent.putExtra(AppConstants.EXTRA_ACTIVITY_ID, feedbackDetailFragment.activityId);
                // Started from the fragment with plain startActivity, without the slide transition
                // used elsewhere.
                feedbackDetailFragment.startActivity(intent);
                return;
        }
    }
}
