/*
 * Handles the server response to marking notifications read or unread. After a usable response,
 * the toolbar title shows the current filter and the new badge count. Then either one tapped
 * notification is marked read and its detail is opened, or every selected item takes the read
 * state named by actionTypeRead and the selection is cleared. Both paths dismiss the shared
 * loading dialog and reload the sort preference last.
 */
package app.notificationlist;

import androidx.lifecycle.Observer;

import app.databinding.SearchListBinding3;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;


import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.talvatec.data.MainModel;
import com.talvatec.data.NotificationResponseModel;

import java.util.ArrayList;

public final class NotificationReadObserver implements Observer {
    public final boolean singleItem;
    public final NotificationListActivity activity;
    public final String actionTypeRead;
    public final NotificationResponseModel notification;
    public final ArrayList selectedItems;
    public final int position;

    public NotificationReadObserver(NotificationListActivity activity,
                                    boolean singleItem, NotificationResponseModel notification,
                                    int position, String actionTypeRead, ArrayList selectedItems) {
        this.activity = activity;
        this.singleItem = singleItem;
        this.notification = notification;
        this.position = position;
        this.actionTypeRead = actionTypeRead;
        this.selectedItems = selectedItems;
    }

    @Override
    public final void onChanged(Object obj) {
        MainModel mainModel = (MainModel) obj;
        // For a null model, or error code 0 with showServerMessage returning true, only the loading
        // dialog is dismissed and the list is left as it is.
        if (mainModel == null || (mainModel.getErrorCode() == 0
                && AppUtils.INSTANCE.showServerMessage(activity, mainModel.getStatus(), mainModel.getErrorCode(),
                String.valueOf(mainModel.getErrorText())))) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = new LoadingDialogManager();
            }
            LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
            loadingDialogManager.dismiss(activity);
            return;
        }
        ((SearchListBinding3) activity.getBinding()).toolbar.title.setText(activity.getMNotificationFilter() + " " + mainModel.getNotificationBadge());
        if (singleItem) {
            notification.setIsRead(true);
            // The adapter refresh uses the position stored on the notification, while the detail
            // screen gets the position passed to the constructor.
            activity.adapterNotification.notifyItemChanged(notification.getItemPosition());
            activity.openNotificationDetail(position, notification);
        } else {
            // Case-insensitive match against AppConstants.ACTION_READ; any other action string
            // marks the items unread.
            boolean isRead = kotlin.text.StringsKt.equals(actionTypeRead, AppConstants.ACTION_READ, true);
            for (NotificationResponseModel next : activity.adapterNotification.notifications) {
                for (NotificationResponseModel selected : (ArrayList<NotificationResponseModel>) selectedItems) {
                    selected.setIsRead(isRead);
                    // Adapter rows take the new state only when their notification id matches a
                    // selected item.
                    if (next.getNotificationId() == selected.getNotificationId()) {
                        next.setIsRead(selected.getIsRead());
                    }
                }
            }
            activity.adapterNotification.notifyDataSetChanged();
            // With the selection cleared, the selected count goes back to 0.
            activity.filterById = 0;
            ((SearchListBinding3) activity.getBinding()).selectAllCheckBox.setChecked(false);
            activity.isAllSelected = false;
            activity.setSelectionMode(false);
        }
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
        loadingDialogManager.dismiss(activity);
        // Only reached on the update path; the early return skips reloading the sort preference.
        activity.loadSortPreference();
    }
}
