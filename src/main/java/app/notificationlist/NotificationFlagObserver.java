/*
 * Handles the server response to a flag or unflag request for the selected notifications. The
 * loading dialog is dismissed first, creating the shared LoadingDialogManager if it does not exist
 * yet. The list is then updated unless the response has error code 0 and showServerMessage returns
 * true. On update, every selected item takes the requested flag state, the matching adapter rows
 * copy it, and selection mode is left.
 */
package app.notificationlist;

import androidx.lifecycle.Observer;

import app.databinding.SearchListBinding3;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.talvatec.data.MainModel;
import com.talvatec.data.NotificationResponseModel;

import java.util.ArrayList;

public final class NotificationFlagObserver implements Observer {
    public final NotificationListActivity activity;
    public final ArrayList selectedItems;
    public final boolean flagged;

    public NotificationFlagObserver(NotificationListActivity activity, ArrayList selectedItems, boolean flagged) {
        this.activity = activity;
        this.selectedItems = selectedItems;
        this.flagged = flagged;
    }

    @Override
    public final void onChanged(Object obj) {
        MainModel mainModel = (MainModel) obj;
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
        if (loadingDialogManager != null) {
            loadingDialogManager.dismiss(activity);
        }
        // The update path runs for a null model, a nonzero error code, or showServerMessage
        // returning false; short-circuiting means a null model is never dereferenced.
        if (!(mainModel != null && mainModel.getErrorCode() == 0) || !AppUtils.INSTANCE.showServerMessage(activity, mainModel.getStatus(),
                mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()))) {
            for (NotificationResponseModel next : activity.adapterNotification.notifications) {
                for (NotificationResponseModel selected : (ArrayList<NotificationResponseModel>) selectedItems) {
                    selected.setIsFlag(flagged);
                    // Rows are matched to selected items by notification id, not by object
                    // identity.
                    if (next.getNotificationId() == selected.getNotificationId()) {
                        next.setIsFlag(selected.getIsFlag());
                    }
                }
            }
            // One full refresh covers every row that may have changed.
            activity.adapterNotification.notifyDataSetChanged();
            ((SearchListBinding3) activity.getBinding()).selectAllCheckBox.setChecked(false);
            activity.isAllSelected = false;
            activity.setSelectionMode(false);
        }
    }
}
