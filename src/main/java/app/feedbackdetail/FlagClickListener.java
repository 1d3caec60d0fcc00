/*
 * Handles a tap on the flag option of a row's bottom sheet menu by sending a flag or unflag
 * request for that row's report. Without a network it shows an alert and stops. Otherwise it
 * closes the sheet, shows the shared progress dialog, builds a one-entry request from the row
 * model and the fragment's user and activity, and enqueues it through the shared API client. The
 * reply comes through a new MutableLiveData, which a FlagUpdateObserver watches using the fragment
 * as lifecycle owner, together with the position and the flagged value.
 */
package app.feedbackdetail;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.MutableLiveData;

import app.feedback.handlers.ItemAdapterHolder;
import app.network.AuthApiClient;
import common.ActivityUpdateHelper;
import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.data.network.WebServiceAPI;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.ModelReqFlag;
import com.talvatec.data.ModelRequestFlagSelect;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import java.util.ArrayList;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class FlagClickListener implements View.OnClickListener {
    public final FeedbackDetailFragment owner;
    public final BottomSheetDialog dialog;
    public final OutDataModel model;
    public final int position;
    /**
     * Not read here; it is only passed on to the FlagUpdateObserver.
     */
    public final boolean flagged;

    public FlagClickListener(int position, FeedbackDetailFragment owner, BottomSheetDialog dialog, OutDataModel model, boolean flagged) {
        this.owner = owner;
        this.dialog = dialog;
        this.model = model;
        this.position = position;
        this.flagged = flagged;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        boolean flagged = this.flagged;
        FeedbackDetailFragment feedbackDetailFragment = this.owner;
        Intrinsics.checkNotNullParameter(feedbackDetailFragment, "this$0");
        OutDataModel model = this.model;
        Intrinsics.checkNotNullParameter(model, "$modelRowInOut");
        String title;
        Activity activity = feedbackDetailFragment.activity;
        // Nothing happens if the fragment no longer has an activity.
        if (activity == null)
            return;
        AppUtils appUtils = AppUtils.INSTANCE;
        // When offline the bottom sheet stays open because the return comes before dismiss.
        if (!AppUtils.isNetworkAvailable(activity)) {
            title = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.app_name, "resources\n              …String(R.string.app_name)");
            String message = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.msg_internet_unavailable_msg, "resources.getString(R.st…internet_unavailable_msg)");
            AppUtils.showMessageOnUi(AppConstants.DEFAULT_ALERT, activity, null, title, message, false);
            return;
        }

        AppCompatDialog baseDialog = this.dialog;
        if (baseDialog != null)
            baseDialog.dismiss();

        // After the sheet is dismissed the activity and the network are checked again, and the
        // same alert is shown if the second check fails.
        Activity activity2 = feedbackDetailFragment.activity;
        if (activity2 == null)
            return;
        if (!AppUtils.isNetworkAvailable(activity2)) {
            title = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment,
                    R.string.app_name, "resources\n              …String(R.string.app_name)");
            String message = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment,
                    R.string.msg_internet_unavailable_msg, "resources.getString(R.st…internet_unavailable_msg)");
            AppUtils.showMessageOnUi(AppConstants.DEFAULT_ALERT, activity2, null, title, message, false);
            return;
        }

        // The progress dialog is shown before the request is built. This listener does not dismiss
        // it on any later path.
        if (ActivityUpdateHelper.instance == null)
            ActivityUpdateHelper.instance = new ActivityUpdateHelper();

        ActivityUpdateHelper pUpdateHelperDialog = ActivityUpdateHelper.instance;
        if (pUpdateHelperDialog != null) {
            pUpdateHelperDialog.show(activity2);
        }
        ModelReqFlag modelReqFlag = new ModelReqFlag();
        // The report id is sent as a string, and the notification id is always "0" for a flag
        // request from this screen.
        modelReqFlag.setId(String.valueOf(model.getReportId()));
        modelReqFlag.setNotificationId("0");
        // Activity types are compared ignoring case. The secondary type always sends type "1" and
        // activity type 1. Other types send activity type 0, with type "2" for an out row and "1"
        // otherwise.
        if (kotlin.text.StringsKt.equals(androidx.activity.ActivityStore.getActivityType(feedbackDetailFragment.activityId), AppConstants.SECONDARY_ACTIVITY_TYPE, true)) {
            modelReqFlag.setType("1");
            modelReqFlag.setActivityType(1);
        } else {
            modelReqFlag.setActivityType(0);
            if (model.getIsOut())
                modelReqFlag.setType("2");
            else
                modelReqFlag.setType("1");
        }

        ArrayList<ModelReqFlag> modelReqFlagArrayList = new ArrayList();
        modelReqFlagArrayList.add(modelReqFlag);
        ModelRequestFlagSelect modelRequestFlagSelect = new ModelRequestFlagSelect();
        modelRequestFlagSelect.setAppUserId(feedbackDetailFragment.userId);

        // The request asks for the opposite of the row's current flag. A flagged row (true) sends
        // isFlag false to unflag, and an unflagged row sends true.
        if (model.getIsFlag())
            modelRequestFlagSelect.setIsFlag(false);
        else
            modelRequestFlagSelect.setIsFlag(true);

        modelRequestFlagSelect.setType(modelReqFlagArrayList);

        FeedbackViewModel feedbackViewModel = feedbackDetailFragment.viewModel;
        Intrinsics.checkNotNull(feedbackViewModel);
        // Calling getClass only makes sure activityStore is non-null; a null store throws a
        // NullPointerException here.
        feedbackViewModel.activityStore.getClass();
        MutableLiveData mutableLiveData = new MutableLiveData();
        AuthApiClient apiClient = AuthApiClient.instance;

        // If the client singleton or its web service is missing, no request is sent. The observer
        // below is still registered on live data that this listener never feeds.
        WebServiceAPI webService = apiClient != null ? apiClient.webService : null;
        if (webService != null) {
            Call call = webService.selectFlagUnFlag(modelRequestFlagSelect);
            if (call != null)
                call.enqueue(new ItemAdapterHolder(mutableLiveData));
        }

        // Using the fragment as lifecycle owner ties the observer to the fragment's lifecycle
        // instead of to the dialog.
        mutableLiveData.observe(feedbackDetailFragment, new FlagUpdateObserver(activity2, flagged, modelRequestFlagSelect, feedbackDetailFragment, position));
    }
}
