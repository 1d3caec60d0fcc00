/*
 * Deletes the selected notifications when the delete action is clicked and the done view is
 * absent. It collects every selected model and joins their ids into one comma-separated string. It
 * shows a loading dialog, sends the string to the view model, and watches the result with a
 * ResponseHandler that also gets the selected models.
 */
package app.notificationlist

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.draft.ResponseHandler
import app.listeners.BackClickListener
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.talvatec.data.NotificationResponseModel

class NotificationDeleteHandler(private val activity: NotificationListActivity) : BackClickListener {
    override fun onClick(
        view: View,
        deleteTextView: AppCompatTextView?,
        doneTextView: AppCompatTextView?,
    ) {
        // Only the combination of a delete view and a null done view starts a delete. Any other
        // combination does nothing.
        if (deleteTextView != null && doneTextView == null) {
            var notificationId = ""

            LoadingDialogManager.getInstance().show(activity)

            val list = ArrayList<NotificationResponseModel>()
            val adapter = activity.adapterNotification
            for (model in adapter.notifications) {
                if (model.isSelected) {
                    // Example: selected ids 4 and 9 produce "4,9", with no trailing comma. With
                    // nothing selected, an empty string and an empty list are still sent.
                    notificationId = if (TextUtils.isEmpty(notificationId))
                        model.notificationId.toString()
                    else
                        "$notificationId,${model.notificationId}"

                    list.add(model)
                }
            }

            activity.mViewModel.notificationDelete(notificationId)
                .observe(activity, ResponseHandler(activity, list, 2))
        }
    }
}
