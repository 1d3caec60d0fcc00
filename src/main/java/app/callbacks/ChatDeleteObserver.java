/*
 * Observer that handles the server's reply to deleting one action chat item while offline actions
 * are synced one by one. It first hides the shared loading dialog, then lets AppUtils show any
 * server message; if that shows one, nothing else happens. Otherwise it removes the item's rows
 * from the local ActionChatList and ActionChatAttachment tables, then either hands the next list
 * index back to the activity's syncOfflineAction or, once the list is done and the network is up,
 * offers to sync pending statuses or reloads the chat list.
 */
package app.callbacks;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.talvatec.data.MainModel;
import com.talvatec.data.ModelSetAction;
import com.talvatec.data.ResponseModel;
import com.talvatec.mia.R;

import androidx.activity.ActivityStore;
import androidx.lifecycle.Observer;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class ChatDeleteObserver implements Observer {
    public final ActionChatListActivity activity;
    public final ArrayList items;
    public final int position;

    public ChatDeleteObserver(ActionChatListActivity activity,
                              ArrayList actionChatList, int position) {
        this.activity =activity;
        this.items =actionChatList;
        this.position = position;
    }

    @Override
    public final void onChanged(Object mainModel) {
        // The reply must be a MainModel; any other object throws ClassCastException here.
        ResponseModel response=(MainModel)mainModel;
        // LoadingDialogManager is a lazily created shared instance, so the dismiss below always
        // has one to call.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager loadingDialog = LoadingDialogManager.instance;
        loadingDialog.dismiss(activity.getThisActivity());
        ActionChatListActivity context = activity.getThisActivity();
        String status = response.getStatus();
        int errorCode = response.getErrorCode();
        String errorText = response.getErrorText();
        // A null error text throws here, before the server message check and before any local rows
        // are deleted.
        Objects.requireNonNull(errorText);
        // A true result stops handling here, so local rows stay and the chain does not move on.
        if (AppUtils.showServerMessage(context, status, errorCode, errorText)) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = new LoadingDialogManager();
            }
        } else {
            // The position must index the list; otherwise get throws before anything is deleted.
            int chatId = ((ModelSetAction) items.get(position)).getChatId();
            SQLiteDatabase database = TalvaTecApp.database;
            String query = "delete from ActionChatList  where chatId=" + chatId;
            Log.i("Query", query);
            // With no open database the delete is skipped without error.
            if (database != null) {
                database.execSQL(query);
            }
            int attachmentChatId = ((ModelSetAction) items.get(position)).getChatId();
            // Unlike the chat delete above, a failing attachment delete is only printed, so the
            // sync chain still continues.
            try {
                SQLiteDatabase attachmentDatabase = TalvaTecApp.database;
                String attachmentQuery = "delete from ActionChatAttachment  where chatId=" + attachmentChatId;
                Log.i("Query", attachmentQuery);
                if (attachmentDatabase != null) {
                    attachmentDatabase.execSQL(attachmentQuery);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the item after this one is handled here. The rest of the list follows through
            // syncOfflineAction.
            int nextPosition = position + 1;
            if (nextPosition < items.size()) {
                try {
                    // syncOfflineAction does not declare IOException; this keeps the handler below valid
                    if (false) {
                        throw (IOException) null;
                    }
                    activity.syncOfflineAction(nextPosition, items);
                } catch (IOException e) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    e.printStackTrace();
                }
            } else if (AppUtils.isNetworkAvailable(activity.getThisActivity())) {
                // For example, 3 pending statuses put "3" into the sync message and show a dialog
                // whose listener gets the list.
                ArrayList pendingList = ActivityStore.getOfflineStatuses(activity.mActivityId, activity.mReportId);
                if (pendingList != null && !pendingList.isEmpty()) {
                    int size = pendingList.size();
                    if (size != 0) {
                        ActionChatListActivity dialogContext = activity.getThisActivity();
                        String message = activity.getResources().getString(R.string.msg_sync_status, String.valueOf(size));
                        AppUtils.showAlertDialog(AppConstants.SYNC_DIALOG, dialogContext, new PendingSyncListener(activity, pendingList), "", message, false);
                    }
                } else {
                    // A null or empty pending list goes straight to reloading the chat list.
                    activity.getActionChatList(true, true);
                }
            }
        }


    }
}
