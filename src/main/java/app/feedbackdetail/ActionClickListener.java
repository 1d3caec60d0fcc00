/*
 * Handles taps on a report row's bottom-sheet actions on the feedback detail screen, with the
 * behaviour fixed by the type chosen at construction. Type 0 opens the report's edit history. Type
 * 1 shows an alert built from the not_access_analytics string. Any other type opens CommonActivity
 * as an edit form through the fragment's permissionLauncher. The fragment, sheet and row model are
 * captured once and read on every click, and the two navigating branches check connectivity first,
 * showing an alert instead of navigating when offline.
 */
package app.feedbackdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.CommonActivity;
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity;
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 is edit history, 1 is the alert, and every other value is the
     * edit-form path.
     */
    public final int type;
    public final FeedbackDetailFragment owner;
    public final BottomSheetDialog dialog;
    public final OutDataModel rowModel;

    /**
     * This three-argument form always produces type 0, the edit-history action.
     */
    public ActionClickListener(BottomSheetDialog bottomSheetDialog, FeedbackDetailFragment feedbackDetailFragment, OutDataModel outDataModel) {
        this.type = 0;
        this.dialog = bottomSheetDialog;
        this.owner = feedbackDetailFragment;
        this.rowModel = outDataModel;
    }

    /**
     * Lets the caller pick the branch explicitly; for example, type 2 reaches the default
     * edit-form branch.
     */
    public ActionClickListener(int type, FeedbackDetailFragment owner, BottomSheetDialog dialog, OutDataModel rowModel) {
        this.type = type;
        this.dialog = dialog;
        this.owner = owner;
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
                // The sheet is closed before the connectivity check, so even an offline tap
                // dismisses it.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                Activity activity = feedbackDetailFragment.activity;
                // With no attached activity the tap does nothing beyond closing the sheet.
                if (activity != null) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    // When offline, shows an alert titled with the app name and stops without
                    // opening the history screen.
                    if (!AppUtils.isNetworkAvailable(activity)) {
                        String strResouceString1 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.app_name, "resources\n              \u2026String(R.string.app_name)");
                        String strResouceString2 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.msg_internet_unavailable_msg, "resources.getString(R.st\u2026internet_unavailable_msg)");
                        AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, activity, null, strResouceString1, strResouceString2, false);
                        return;
                    }
                    Intent intent = new Intent(activity, EditHistoryActivity.class);
                    // The report id is the only extra the history screen receives.
                    intent.putExtra(AppConstants.EXTRA_REPORT_ID, outDataModel.getReportId());
                    AppUtils.startActivityWithSlide(activity, intent);
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(feedbackDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                // Uses the fragment's typed activity rather than the plain activity field, and
                // shows nothing when it is null. The sheet is not dismissed on this path.
                FeedbackDetailActivity feedbackDetailActivity = feedbackDetailFragment.getMActivity();
                if (feedbackDetailActivity != null) {
                    AppUtils appUtils2 = AppUtils.INSTANCE;
                    String strResouceString3 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.not_access_analytics, "resources\n              \u2026ing.not_access_analytics)");
                    // The title is empty, so the message is the only text in the alert.
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, feedbackDetailActivity, null, "", strResouceString3, false);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(feedbackDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                AppUtils appUtils3 = AppUtils.INSTANCE;
                // Unlike type 0, connectivity is checked before dismissal, so an offline tap
                // leaves the sheet open behind the alert.
                if (!AppUtils.isNetworkAvailable(feedbackDetailFragment.activity)) {
                    Activity activity2 = feedbackDetailFragment.activity;
                    if (activity2 != null) {
                        String strResouceString4 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.app_name, "resources\n              \u2026String(R.string.app_name)");
                        String strResouceString5 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.msg_internet_unavailable_msg, "resources.getString(R.st\u2026internet_unavailable_msg)");
                        AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, activity2, null, strResouceString4, strResouceString5, false);
                        return;
                    }
                    return;
                }
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                // The form screen is told to open as an edit of an existing report rather than a
                // new form.
                Intent intent2 = new Intent(feedbackDetailFragment.activity, CommonActivity.class);
                intent2.putExtra(AppConstants.EXTRA_SCREEN_TYPE, AppConstants.SCREEN_TYPE_FORM);
                intent2.putExtra(AppConstants.EXTRA_IS_EDIT, true);
                // Pass a copy of the report without its form details
                String strReportDetails = new Gson().toJson(outDataModel);
                // Round-tripping through Gson builds a separate object graph, so clearing the
                // form-detail lists below leaves the fragment's rowModel and its lists untouched.
                OutDataModel reportDetails = new Gson().fromJson(strReportDetails, OutDataModel.class);
                reportDetails.getFormDetailsv1().clear();
                reportDetails.getFormDetailsv2().clear();
                strReportDetails = new Gson().toJson(reportDetails);
                intent2.putExtra(AppConstants.EXTRA_REPORT_JSON, strReportDetails);
                // Started through the fragment's permissionLauncher rather than startActivity,
                // unlike the other navigation paths here.
                feedbackDetailFragment.permissionLauncher.launch(intent2);
                return;
        }
    }
}
