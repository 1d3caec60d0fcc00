/*
 * Opens one of two screens for a report row from its bottom sheet, with the branch set by the type
 * passed in. Type 0 shows the report on MapDetailActivity with its coordinates and id. Any other
 * type opens StatusHistoryActivity with the report id. Both close the sheet first, and neither
 * checks connectivity.
 */
package app.feedbackdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.map.MapDetailActivity;
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.OutDataModel;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 selects the map screen; every other value falls to the status-history branch.
     */
    public final int type;
    public final BottomSheetDialog dialog;
    public final FeedbackDetailFragment owner;
    public final OutDataModel rowModel;

    public NavigationClickListener(int type, FeedbackDetailFragment feedbackDetailFragment, BottomSheetDialog bottomSheetDialog, OutDataModel outDataModel) {
        this.type = type;
        this.dialog = bottomSheetDialog;
        this.owner = feedbackDetailFragment;
        this.rowModel = outDataModel;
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
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                Activity activity = feedbackDetailFragment.activity;
                // Nothing opens when the fragment has no activity, though the sheet is already
                // closed.
                if (activity != null) {
                    Intent intent = new Intent(activity, MapDetailActivity.class);
                    // Tags the map as a report map, alongside the row's longitude, latitude and
                    // report id.
                    intent.putExtra(AppConstants.EXTRA_MAP_TYPE, AppConstants.MAP_TYPE_REPORT);
                    intent.putExtra(AppConstants.EXTRA_LONGITUDE, outDataModel.getLongitude());
                    intent.putExtra(AppConstants.EXTRA_LATITUDE, outDataModel.getLatitude());
                    intent.putExtra(AppConstants.EXTRA_REPORT_ID, outDataModel.getReportId());
                    AppUtils appUtils = AppUtils.INSTANCE;
                    AppUtils.startActivityWithSlide(activity, intent);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(feedbackDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                // Started from the fragment with plain startActivity, without the slide transition
                // used for the map screen.
                Intent intent2 = new Intent(feedbackDetailFragment.activity, StatusHistoryActivity.class);
                intent2.putExtra(AppConstants.EXTRA_REPORT_ID, outDataModel.getReportId());
                feedbackDetailFragment.startActivity(intent2);
                return;
        }
    }
}
