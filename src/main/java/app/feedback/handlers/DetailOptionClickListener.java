/*
 * Click handler for the options on a report's bottom sheet in FeedbackFragment. Each click first
 * dismisses the sheet and then starts a screen for the report in the row model. Type 0 opens
 * MapDetailActivity in view-location mode with the row's coordinates and report id, through the
 * slide transition in AppUtils. Any other type opens StatusHistoryActivity with the report id and
 * the fragment's activityId. The fragment, sheet and model are fixed at construction and read only
 * on click.
 */
package app.feedback.handlers;

import android.content.Intent;
import android.view.View;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.map.MapDetailActivity;
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.OutDataModel;

import androidx.fragment.app.FragmentActivity;

import app.util.AppConstants;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DetailOptionClickListener implements View.OnClickListener {
    /**
     * 0 selects the map screen; every other value selects the status history screen.
     */
    public final int type;
    public final BottomSheetDialog dialog;
    public final FeedbackFragment fragment;
    public final OutDataModel model;

    /**
     * The argument order differs from the field order: type, fragment, sheet, model.
     */
    public DetailOptionClickListener(int i, FeedbackFragment feedbackFragment, BottomSheetDialog bottomSheetDialog, OutDataModel outDataModel) {
        this.type = i;
        this.dialog = bottomSheetDialog;
        this.fragment = feedbackFragment;
        this.model = outDataModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.type;
        OutDataModel outDataModel = this.model;
        FeedbackFragment feedbackFragment = this.fragment;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = FeedbackFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                // The sheet is closed before the new screen starts, so it is not still showing
                // when the user comes back.
                bottomSheetDialog.dismiss();
                Intent intent = new Intent(feedbackFragment.getActivity(), (Class<?>) MapDetailActivity.class);
                intent.putExtra(AppConstants.EXTRA_MAP_MODE, AppConstants.MODE_VIEW_LOCATION);
                intent.putExtra(AppConstants.EXTRA_LONGITUDE, outDataModel.getLongitude());
                intent.putExtra(AppConstants.EXTRA_LATITUDE, outDataModel.getLatitude());
                // Extras are keyed, so the order of these puts does not matter to the receiver.
                intent.putExtra(AppConstants.EXTRA_REPORT_ID, outDataModel.getReportId());
                AppUtils appUtils = AppUtils.INSTANCE;
                // Both paths need the fragment to be attached; requireActivity() throws when it is
                // not.
                FragmentActivity fragmentActivityRequireActivity = feedbackFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity()");
                AppUtils.startActivityWithSlide(fragmentActivityRequireActivity, intent);
                return;
            default:
                int i3 = FeedbackFragment.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                bottomSheetDialog.dismiss();
                Intent intent2 = new Intent(feedbackFragment.getActivity(), (Class<?>) StatusHistoryActivity.class);
                intent2.putExtra(AppConstants.EXTRA_REPORT_ID, outDataModel.getReportId());
                // activityId is read from the fragment at click time, not from the row model.
                intent2.putExtra(AppConstants.EXTRA_ACTIVITY_ID, feedbackFragment.activityId);
                // Unlike the map path, this starts through the fragment directly, with no slide
                // transition from AppUtils.
                feedbackFragment.startActivity(intent2);
                return;
        }
    }
}
