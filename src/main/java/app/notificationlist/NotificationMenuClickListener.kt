package app.notificationlist

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.talvatec.data.ModelRequestFlagSelect
import com.talvatec.mia.R

/**
 * The notification list's "more" menu: Read and Unread mark the checked rows through
 * performNotificationAction; Flag/Unflag sends the flag requests built for the checked rows
 * (mlistarray) with the action the menu shows (isFlag); NotificationFlagObserver updates the rows
 * from the answer.
 */
class NotificationMenuClickListener(val activity: NotificationListActivity) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_read || item.itemId == R.id.menu_unread) {
            val actionType = if (item.itemId == R.id.menu_read) AppConstants.ACTION_READ else ACTION_UNREAD
            activity.performNotificationAction(null, actionType, false, 0)
            return true
        }
        if (item.itemId != R.id.menu_flag) return false
        if (!AppUtils.isNetworkAvailable(activity)) return true
        if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance!!.show(activity)
        val model = ModelRequestFlagSelect()
        model.type = ArrayList(activity.mlistarray)
        model.appUserId = AppUtils.getUserId()
        model.isFlag = activity.isFlag
        activity.mViewModel.selectFlagUnFlag(model)
            .observe(activity, NotificationFlagObserver(activity, activity.arrayListNotification, activity.isFlag))
        return true
    }

    companion object {
        /** The ActionType of NotificationReadUnread that marks the notifications unread. */
        const val ACTION_UNREAD = "Unread"
    }
}
