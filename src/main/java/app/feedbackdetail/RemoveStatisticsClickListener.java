/*
 * Sends a request that flips whether a report row is disabled for statistics. After closing the
 * sheet and confirming connectivity, it shows the shared loading dialog. It then builds a
 * ModelReqRemoveFromStatistics with the report and user ids, an in/out marker and the inverse of
 * the row's disabled state, and enqueues removeStatistics. The outcome goes into a fresh
 * MutableLiveData through an ItemAdapterHolder, and a DisabledToggleObserver tied to the
 * fragment's lifecycle receives it along with the row position.
 */
package app.feedbackdetail;

import android.app.Activity;
import android.view.View;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.data.network.WebServiceAPI;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.ModelReqRemoveFromStatistics;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import app.feedback.handlers.ItemAdapterHolder;
import app.network.AuthApiClient;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveStatisticsClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    /**
     * Chooses FORM_OUT or FORM_IN in the request.
     */
    public final boolean isOut;
    public final FeedbackDetailFragment owner;
    public final OutDataModel rowModel;
    /**
     * Forwarded to DisabledToggleObserver so the response can be matched to its row.
     */
    public final int position;

    public RemoveStatisticsClickListener(int position, FeedbackDetailFragment feedbackDetailFragment, BottomSheetDialog bottomSheetDialog, OutDataModel outDataModel, boolean isOut) {
        this.dialog = bottomSheetDialog;
        this.owner = feedbackDetailFragment;
        this.rowModel = outDataModel;
        this.position = position;
        this.isOut = isOut;
    }

    @Override
    public final void onClick(View view) {
        FeedbackDetailFragment feedbackDetailFragment = owner;
        Intrinsics.checkNotNullParameter(feedbackDetailFragment, "this$0");
        OutDataModel outDataModel = rowModel;
        Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
        BottomSheetDialog bottomSheetDialog = dialog;
        // The sheet closes first, whatever happens next.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
        }
        Activity activity = feedbackDetailFragment.activity;
        if (activity != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            if (!AppUtils.isNetworkAvailable(activity)) {
                String strResouceString1 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.app_name, "resources\n              \u2026String(R.string.app_name)");
                String strResouceString2 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.msg_internet_unavailable_msg, "resources.getString(R.st\u2026internet_unavailable_msg)");
                AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, activity, null, strResouceString1, strResouceString2, false);
                return;
            }
            Activity activity2 = feedbackDetailFragment.activity;
            if (activity2 != null) {
                AppUtils appUtils2 = AppUtils.INSTANCE;
                if (!AppUtils.isNetworkAvailable(activity2)) {
                    String strResouceString3 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.app_name, "resources\n              \u2026String(R.string.app_name)");
                    String strResouceString4 = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.msg_internet_unavailable_msg, "resources.getString(R.st\u2026internet_unavailable_msg)");
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, activity2, null, strResouceString3, strResouceString4, false);
                    return;
                }
                // Creates the shared loading-dialog singleton on first use, then shows it before
                // the request is built.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                if (loadingDialogManager != null) {
                    loadingDialogManager.show(activity2);
                }
                ModelReqRemoveFromStatistics reqModel = new ModelReqRemoveFromStatistics();
                reqModel.setReportId(outDataModel.getReportId());
                reqModel.setAppUserId(outDataModel.getAppUserId());
                if (isOut) {
                    reqModel.setOut(AppConstants.FORM_OUT);
                }
                else {
                    reqModel.setOut(AppConstants.FORM_IN);
                }
                // Requests the opposite of the current state: a row with getIsDisabled true sends
                // isDisable false, and an enabled row sends true.
                reqModel.setIsDisable(!outDataModel.getIsDisabled());
                FeedbackViewModel feedbackViewModel = feedbackDetailFragment.viewModel;
                // Throws if the fragment has no view model at this point.
                Intrinsics.checkNotNull(feedbackViewModel);
                feedbackViewModel.activityStore.getClass();
                // Each tap gets its own LiveData, so each response reaches only the observer
                // registered for that tap.
                androidx.lifecycle.MutableLiveData data = new androidx.lifecycle.MutableLiveData<>();
                AuthApiClient apiClient2 = AuthApiClient.instance;
                WebServiceAPI webServiceAPI = null;
                // With no API client or web service, nothing is enqueued and this LiveData never
                // receives a value.
                if (apiClient2 != null) {
                    webServiceAPI = apiClient2.webService;
                }
                if (webServiceAPI != null) {
                    Call call = webServiceAPI.removeStatistics(reqModel);
                    if (call != null) {
                        // Retrofit runs the call asynchronously and reports to this callback,
                        // which is given data.
                        call.enqueue(new ItemAdapterHolder(data));
                    }
                }
                // Registered after enqueue; LiveData still delivers a value set earlier once the
                // fragment's lifecycle is active, and stops when the fragment is destroyed.
                data.observe(feedbackDetailFragment, new DisabledToggleObserver(this.position, activity2, feedbackDetailFragment, outDataModel));
            }
        }
    }
}
