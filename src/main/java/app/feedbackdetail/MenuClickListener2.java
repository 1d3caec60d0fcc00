/*
 * Handles the two entries of a row's bottom sheet menu that open other screens for the row's
 * report. The mode field, set by which constructor was used, selects the screen. Mode 0 opens the
 * seen client screen with the row's contact, establishment and report ids, and mode 1 opens the
 * email history for the report. Both check the network and show an alert when offline, then start
 * the screen with a slide transition.
 */
package app.feedbackdetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;
import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener2 implements View.OnClickListener {
    /**
     * Only 0 or 1 is ever stored. Any value other than 0 takes the email history branch.
     */
    public final int mode;
    public final BottomSheetDialog dialog;
    public final FeedbackDetailFragment owner;
    public final OutDataModel model;

    /**
     * Putting the dialog first selects mode 1, the email history screen; the three argument types
     * are the same in both constructors, so only their order decides the mode.
     */
    public MenuClickListener2(BottomSheetDialog dialog, FeedbackDetailFragment owner, OutDataModel model) {
        this.mode = 1;
        this.dialog = dialog;
        this.owner = owner;
        this.model = model;
    }

    /**
     * Putting the owner first selects mode 0, the seen client screen.
     */
    public MenuClickListener2(FeedbackDetailFragment owner, BottomSheetDialog dialog, OutDataModel model) {
        this.mode = 0;
        this.owner = owner;
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        String resourceString;
        int mode = this.mode;
        AppCompatDialog dialog = this.dialog;
        OutDataModel model = this.model;
        FeedbackDetailFragment owner = this.owner;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(model, "$modelRowInOut");
                Activity activity = owner.activity;
                if (activity != null) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    // Offline, this branch shows its own common online message and leaves the
                    // bottom sheet open.
                    if (!AppUtils.isNetworkAvailable(activity)) {
                        resourceString = androidx.activity.CommonHelpers.getResourceString(owner,
                                R.string.app_name, "resources\n              …String(R.string.app_name)");
                        String message = androidx.activity.CommonHelpers.getResourceString(owner,
                                R.string.msg_common_online, "resources.getString(R.string.msg_common_online)");
                        AppUtils.showMessageOnUi(AppConstants.DEFAULT_ALERT, activity, null, resourceString, message, false);
                    } else {
                        // The sheet is dismissed only once the activity is present and the network
                        // is available.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = new Intent(activity, SeenClientActivity.class);
                        // The extra marking the screen as opened from a report is always true on
                        // this path.
                        intent.putExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, model.getContactMasterId());
                        intent.putExtra(AppConstants.EXTRA_FROM_REPORT, true);
                        String extraKey = AppConstants.EXTRA_HAS_CONTACT_GROUP;
                        String contactGropName = model.getContactGropName();
                        // This is false for a null group name, and also false whenever isBlank
                        // returns true for it.
                        intent.putExtra(extraKey, !(contactGropName == null || kotlin.text.StringsKt.isBlank(contactGropName)));
                        // The establishment id is passed as a string, while the report id is
                        // passed with its own type.
                        intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, String.valueOf(model.getEstablishmentId()));
                        intent.putExtra(AppConstants.EXTRA_REPORT_ID, model.getReportId());
                        AppUtils.startActivityWithSlide(activity, intent);
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(model, "$modelRowInOut");
                // In this mode the sheet is closed before any check, so it also closes when the
                // activity is gone or the device is offline.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Activity activity2 = owner.activity;
                if (activity2 == null)
                    return;
                AppUtils appUtils2 = AppUtils.INSTANCE;
                if (!AppUtils.isNetworkAvailable(activity2)) {
                    resourceString = androidx.activity.CommonHelpers.getResourceString(owner,
                            R.string.app_name, "resources\n              …String(R.string.app_name)");
                    String message2 = androidx.activity.CommonHelpers.getResourceString(owner,
                            R.string.msg_internet_unavailable_msg, "resources.getString(R.st…internet_unavailable_msg)");
                    AppUtils.showMessageOnUi(AppConstants.DEFAULT_ALERT, activity2, null, resourceString, message2, false);
                    return;
                }
                // Only the report id is passed to the email history screen.
                Intent intent2 = new Intent(activity2, EmailHistoryActivity.class);
                intent2.putExtra(AppConstants.EXTRA_REPORT_ID, model.getReportId());
                AppUtils.startActivityWithSlide(activity2, intent2);
                return;
        }
    }
}
