/*
 * Handles the server's reply to changing a report's answer status and applies the new status to
 * the row. It dismisses the shared progress dialog, then stops if the reply carries a server
 * message or an error. Otherwise it sets the answer status on the captured model and fills its
 * status time, counter, image, name and id from the establishment's default start or end status.
 * If the reply includes a current status with a time, that status replaces those fields. Finally
 * it logs an analytics event, stores the answer in the fragment's outData and the adapter row, and
 * redraws the row.
 */
package app.feedbackdetail;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import app.data.ContactStore;
import common.ActivityUpdateHelper;
import app.util.AppConstants;
import app.util.AppUtils;

import com.talvatec.data.MainModel;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.StatusListModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class StatusObserver implements Observer {
    public final Activity activity;
    public final OutDataModel model;
    public final String statusAnswer;
    public final FeedbackDetailFragment owner;
    public final int position;

    public StatusObserver(Activity activity, OutDataModel model, String statusAnswer, FeedbackDetailFragment owner, int position) {
        this.activity = activity;
        this.model = model;
        this.statusAnswer = statusAnswer;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onChanged(Object obj) {
        MainModel mainModel = (MainModel) obj;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$it");
        OutDataModel model = this.model;
        Intrinsics.checkNotNullParameter(model, "$data");
        String statusAnswer = this.statusAnswer;
        Intrinsics.checkNotNullParameter(statusAnswer, "$strAnswerStatus");
        FeedbackDetailFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Unlike the other handlers, this one requires the instance to be non-null and throws
        // otherwise, after creating it when absent.
        if (ActivityUpdateHelper.instance == null)
            ActivityUpdateHelper.instance = new ActivityUpdateHelper();
        ActivityUpdateHelper pUpdateHelperDialog = ActivityUpdateHelper.instance;
        Intrinsics.checkNotNull(pUpdateHelperDialog);
        pUpdateHelperDialog.dismiss(activity);
        // showServerMessage is consulted for any non-null response, and a true result or a
        // non-zero error code stops everything below. A null response still runs the local update.
        if (mainModel != null) {
            AppUtils appUtils = AppUtils.INSTANCE;
            if (AppUtils.showServerMessage(activity, mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText())) || mainModel.getErrorCode() != 0)
                return;
        }


        // The answer status is set before the status lookup, so it is updated even when the
        // establishment has no status list.
        model.setAnswerStatus(statusAnswer);
        Date currentTime = Calendar.getInstance().getTime();
        // The status list is looked up by the row's establishment id. An empty list leaves the
        // model's existing time, counter, image, name and id untouched unless the reply supplies a
        // current status.
        ArrayList<StatusListModel> statusList = ContactStore.getStatusList(model.getEstablishmentId());
        DateFormat spf = new SimpleDateFormat(AppConstants.STATUS_TIME_FORMAT, Locale.US);
        boolean checkStatus;
        StatusListModel statusModel;
        if (!statusList.isEmpty()) {
            statusModel = new StatusListModel();
            // Both the start and the open answers use the default start status; every other answer
            // uses the default end status.
            if (Intrinsics.areEqual(statusAnswer, AppConstants.ANSWER_STATUS_START) || Intrinsics.areEqual(statusAnswer, AppConstants.ANSWER_STATUS_OPEN)) {
                // The loop does not stop at the first match, so when several statuses are marked
                // default, the last one wins.
                for (StatusListModel status : statusList) {
                    if (status.getDefaultStartStatus())
                        statusModel = status;
                }
            } else {
                for (StatusListModel status : statusList) {
                    if (status.getDefaultEndStatus())
                        statusModel = status;
                }
            }

            // The time uses the app's status format with the US locale, so the digits and names do
            // not depend on the device language.
            String strtime = spf.format(currentTime);
            Intrinsics.checkNotNullExpressionValue(strtime, "spf.format(scurrentTime)");
            model.setStatusTime(strtime);
            // The counter is reset to zero for the new status. If no status was marked default,
            // the image, name and id come from a freshly made StatusListModel.
            model.setStatusCounter("000:00:00");
            model.setStatusImage(statusModel.getStatusImage());
            model.setStatusName(statusModel.getStatusName());
            model.setStatusId(statusModel.getStatusId());
        }
        // checkStatus starts true and becomes false only when the first current status entry has a
        // non-empty time.
        checkStatus = true;
        // Take the current status from the server response when it carries a status time
        if (mainModel != null && mainModel.getGetCurrentStatusList() != null && mainModel.getGetCurrentStatusList().size() > 0) {
            if (mainModel.getGetCurrentStatusList().size() > 0) {
                String statusTime = mainModel.getGetCurrentStatusList().get(0).getStatusTime();
                if (!(statusTime == null || statusTime.length() == 0))
                    checkStatus = false;
                if (!checkStatus) {
                    // String.valueOf turns a null counter, image or name into the text "null"
                    // rather than leaving the old value.
                    model.setStatusTime(String.valueOf(mainModel.getGetCurrentStatusList().get(0).getStatusTime()));
                    model.setStatusCounter(String.valueOf(mainModel.getGetCurrentStatusList().get(0).getStatusCounter()));
                    model.setStatusImage(String.valueOf(mainModel.getGetCurrentStatusList().get(0).getStatusImage()));
                    model.setStatusName(String.valueOf(mainModel.getGetCurrentStatusList().get(0).getStatusName()));
                    model.setStatusId(mainModel.getGetCurrentStatusList().get(0).getStatusId());
                }
            }
        }
        // The event is logged with the report id and the new answer whether or not any status
        // fields changed.
        Analytics.track("AnswerStatus", model.getReportId(), statusAnswer);
        owner.outData.setAnswerStatus(statusAnswer);
        OutFormAdapter adapter = owner.adapterOutForm;
        if (adapter == null) {
            // An unset adapter leads to Intrinsics.throwUninitializedPropertyAccessException being called, and then throw null raises a
            // NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
            throw null;
        }
        // The adapter row is updated on its own as well as the captured model, and
        // notifyItemChanged then redraws the row at the same position.
        adapter.mList.get(position).setAnswerStatus(statusAnswer);
        RecyclerView.Adapter adapterView = owner.adapterOutForm;
        if (adapterView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
            throw null;
        }
        adapterView.notifyItemChanged(position);


    }
}
