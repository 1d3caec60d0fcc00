/*
 * Observes server responses for two status flows, picked by kind, with ob as the activity and ob2
 * and ob3 as captured data. Both flows dismiss the shared loading dialog first and act only on a
 * non-null response with error code 0 and no server message. Kind 0 copies the server's current
 * status into the tapped row, then builds a RESULT_OK intent describing the newly chosen status.
 * Any other kind drives the sync screen's one-at-a-time upload of offline statuses. A shared
 * IntRef keeps the index across callbacks, and each success submits the next entry or clears the
 * sync table.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.activity.ActivityStore;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ContactStore;
import app.databinding.ListIncludeBinding2;
import app.feedbackdetail.observer.BaseActivity;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity;
import com.google.gson.Gson;
import com.talvatec.data.GetCurrentStatusList;
import com.talvatec.data.MainModel;
import com.talvatec.data.ModelReqStatus;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.ResponseModel;
import com.talvatec.data.StatusListModel;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class StatusResponseObserver implements Observer {
    // Selects which of the callback bodies below runs
    public final int kind;
    /**
     * Typed as BaseActivity, but each case casts it to the concrete screen it needs.
     */
    public final BaseActivity ob;
    public final Object ob2;
    public final Object ob3;

    /**
     * Unlike the other observers, kind is the last argument here, after the activity and the two
     * captured objects.
     */
    public StatusResponseObserver(BaseActivity baseActivity, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.ob = baseActivity;
        this.ob2 = obj2;
        this.ob3 = obj3;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean noError = false;
        switch (this.kind) {
            case 0:
                ActionChatListActivity actionChatListActivity = (ActionChatListActivity) this.ob;
                OutDataModel outDataModel = (OutDataModel) this.ob2;
                StatusListModel statusListModel = (StatusListModel) this.ob3;
                MainModel mainModel = (MainModel) obj;
                int initialValue = ActionChatListActivity.initialValue;
                Intrinsics.checkNotNullParameter(actionChatListActivity, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$mModelRowInOut");
                Intrinsics.checkNotNullParameter(statusListModel, "$statusListModel");
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                if (loadingDialogManager != null) {
                    loadingDialogManager.dismiss(actionChatListActivity.getThisActivity());
                }
                // As in the other observers, only a non-null response with error code 0 counts as
                // success. Anything else just closes the dialog.
                if (mainModel != null && mainModel.getErrorCode() == 0) {
                    noError = true;
                }
                if (noError) {
                    if (AppUtils.showServerMessage(actionChatListActivity.getThisActivity(), mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()))) {
                        ActionChatListActivity thisActivity2 = actionChatListActivity.getThisActivity();
                        String errorText = mainModel.getErrorText();
                        Intrinsics.checkNotNull(errorText);
                        AppUtils.showShortToast(thisActivity2, errorText);
                        return;
                    }
                    // Only the first current status is copied into the row model. Each of its
                    // string fields must be non-null or checkNotNull throws, leaving the row
                    // partly updated.
                    if (mainModel.getGetCurrentStatusList().size() > 0) {
                        Object firstStatus = mainModel.getGetCurrentStatusList().get(0);
                        Intrinsics.checkNotNullExpressionValue(firstStatus, "responseModel.GetCurrentStatusList[0]");
                        GetCurrentStatusList getCurrentStatusList = (GetCurrentStatusList) firstStatus;
                        outDataModel.setStatusId(getCurrentStatusList.getStatusId());
                        String statusName = getCurrentStatusList.getStatusName();
                        Intrinsics.checkNotNull(statusName);
                        outDataModel.setStatusName(statusName);
                        String statusImage = getCurrentStatusList.getStatusImage();
                        Intrinsics.checkNotNull(statusImage);
                        outDataModel.setStatusImage(statusImage);
                        String statusTime = getCurrentStatusList.getStatusTime();
                        Intrinsics.checkNotNull(statusTime);
                        outDataModel.setStatusTime(statusTime);
                        String statusCounter = getCurrentStatusList.getStatusCounter();
                        Intrinsics.checkNotNull(statusCounter);
                        outDataModel.setStatusCounter(statusCounter);
                        // The whole list is refreshed after the row model changes. The checked
                        // adapter must already be set, or an uninitialized-property exception is
                        // thrown.
                        RecyclerView.Adapter adapter = actionChatListActivity.adapterOutForm;
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                            throw null;
                        }
                    }
                    // The returned model takes its time from the server's first status, if any, but
                    // its id, name and image from the chosen status. Its counter restarts at
                    // "000:00:00".
                    OutDataModel mModelOut = actionChatListActivity.outFormModel;
                    if (mainModel.getGetCurrentStatusList().size() > 0) {
                        String statusTime2 = ((GetCurrentStatusList) mainModel.getGetCurrentStatusList().get(0)).getStatusTime();
                        Intrinsics.checkNotNull(statusTime2);
                        mModelOut.setStatusTime(statusTime2);
                    }
                    actionChatListActivity.outFormModel.setStatusId(statusListModel.getStatusId());
                    actionChatListActivity.outFormModel.setStatusName(statusListModel.getStatusName());
                    actionChatListActivity.outFormModel.setStatusImage(statusListModel.getStatusImage());
                    actionChatListActivity.outFormModel.setStatusCounter("000:00:00");
                    // The intent carries the full response and the updated out model as Gson JSON,
                    // plus each status field separately, so the caller can read either form.
                    Intent intent = new Intent();
                    String json = new Gson().toJson(mainModel);
                    String json2 = new Gson().toJson(actionChatListActivity.outFormModel);
                    intent.putExtra(AppConstants.EXTRA_OUT_MODEL, json2);
                    intent.putExtra(AppConstants.EXTRA_STATUS_COUNTER, "000:00:00");
                    intent.putExtra(AppConstants.EXTRA_STATUS_IMAGE, actionChatListActivity.outFormModel.getStatusImage());
                    intent.putExtra(AppConstants.EXTRA_STATUS_TIME, actionChatListActivity.outFormModel.getStatusTime());
                    intent.putExtra(AppConstants.EXTRA_STATUS_ID, actionChatListActivity.outFormModel.getStatusId());
                    intent.putExtra(AppConstants.EXTRA_REPORT_TYPE, actionChatListActivity.getReportType());
                    intent.putExtra(AppConstants.EXTRA_STATUS_NAME, actionChatListActivity.outFormModel.getStatusName());
                    intent.putExtra(AppConstants.EXTRA_RESPONSE, json);
                    intent.putExtra(AppConstants.EXTRA_LIST_POSITION, actionChatListActivity.getListPosition());
                    intent.putExtra(AppConstants.EXTRA_UPDATED, true);
                    intent.putExtra(AppConstants.EXTRA_RESULT_KEY, AppConstants.EXTRA_RESULT_VALUE);
                    // Only the result is set here. The activity is not finished in this callback,
                    // so the caller receives the intent when the screen is later closed.
                    actionChatListActivity.setResult(Activity.RESULT_OK, intent);
                    return;
                }
                return;
            default:
                SyncActivity syncActivity = (SyncActivity) this.ob;
                // IntRef is a mutable int box shared with the caller, so the index advanced here
                // carries over to the observer of the next submission.
                Ref.IntRef intRef = (Ref.IntRef) this.ob2;
                ArrayList arrayList = (ArrayList) this.ob3;
                ResponseModel mainModel2 = (MainModel) obj;
                int initialState = SyncActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(syncActivity, "this$0");
                Intrinsics.checkNotNullParameter(intRef, "$i");
                Intrinsics.checkNotNullParameter(arrayList, "$modelOfflineStatus");
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager2 = LoadingDialogManager.instance;
                if (loadingDialogManager2 != null) {
                    loadingDialogManager2.dismiss(syncActivity);
                }
                if (mainModel2 != null && mainModel2.getErrorCode() == 0) {
                    noError = true;
                }
                if (noError) {
                    // When a server message applies, the counts are shown, the error text is
                    // toasted and the snackbar is shown. The index is not advanced and nothing is
                    // deleted, so the upload stops at this entry.
                    if (AppUtils.showServerMessage(syncActivity, mainModel2.getStatus(), mainModel2.getErrorCode(), String.valueOf(mainModel2.getErrorText()))) {
                        ListIncludeBinding2 listIncludeBinding = (ListIncludeBinding2) syncActivity.getBinding();
                        listIncludeBinding.emptyView.setText(syncActivity.getResources().getString(R.string.status_and_resolve_status_count, new Object[]{Integer.valueOf(syncActivity.statusCount), Integer.valueOf(syncActivity.resolveStatusCount)}));
                        String errorText2 = mainModel2.getErrorText();
                        Intrinsics.checkNotNull(errorText2);
                        AppUtils.showShortToast(syncActivity, errorText2);
                        syncActivity.showStatusSnackbar();
                        return;
                    }
                    ListIncludeBinding2 listIncludeBinding2 = (ListIncludeBinding2) syncActivity.getBinding();
                    listIncludeBinding2.emptyView.setText(syncActivity.getResources().getString(R.string.status_and_resolve_status_count, new Object[]{Integer.valueOf(syncActivity.statusCount), Integer.valueOf(syncActivity.resolveStatusCount)}));
                    // The index is advanced first, so element - 1 names the entry just submitted.
                    // For example, from 0 it becomes 1, the status at index 0 is deleted locally,
                    // and index 1 is the next to send.
                    intRef.element++;
                    ActivityStore.deleteOfflineStatus(0, ((ModelReqStatus) arrayList.get(intRef.element - 1)).getReportId(), ((ModelReqStatus) arrayList.get(intRef.element - 1)).getId());
                    // When the store reports no offline statuses left, the no-data text and
                    // snackbar are shown and the loop ends, even if the captured list still has
                    // entries.
                    Collection offlineStatuses = ContactStore.getOfflineStatuses(0, 0);
                    if (offlineStatuses == null || offlineStatuses.isEmpty()) {
                        ListIncludeBinding2 listIncludeBinding3 = (ListIncludeBinding2) syncActivity.getBinding();
                        listIncludeBinding3.emptyView.setText(syncActivity.getResources().getString(R.string.sync_list_no_data));
                        syncActivity.showStatusSnackbar();
                        return;
                    }
                    Intrinsics.checkNotNull(ContactStore.getOfflineStatuses(0, 0));
                    // With a captured list of 3, indexes 1 and 2 are submitted in turn. Once
                    // element reaches 3, the loop ends and the sync table is cleared.
                    if (intRef.element <= arrayList.size() - 1) {
                        syncActivity.submitFeedbackStatus(intRef.element, arrayList);
                        return;
                    }
                    ListIncludeBinding2 listIncludeBinding4 = (ListIncludeBinding2) syncActivity.getBinding();
                    listIncludeBinding4.emptyView.setText(syncActivity.getResources().getString(R.string.sync_list_no_data));
                    SQLiteDatabase database = TalvaTecApp.database;
                    if (database != null) {
                        // A null where-clause deletes every row of OfflineStatusSync, including
                        // any not in the captured list.
                        database.delete("OfflineStatusSync", null, null);
                    }
                    syncActivity.showStatusSnackbar();
                    return;
                }
                return;
        }
    }
}
