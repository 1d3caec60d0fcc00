/*
 * Exposes the notification calls of one repository instance, created with this view model. Each
 * method passes its argument on unchanged and returns the repository's result as is.
 */
package app.notificationlist

import androidx.lifecycle.ViewModel
import app.repository.Objects

class NotificationViewModel : ViewModel() {
    val repository : Objects = Objects()

    /**
     * The argument is the comma-separated id string built by NotificationDeleteHandler. The result
     * is observed there.
     */
    fun notificationDelete(NotificationIds: String) = repository.notificationDelete(NotificationIds)

    fun getNotificationList(model: com.talvatec.data.NotificationListRequestModel) = repository.getNotificationList(model)

    fun notificationReadUnread(model: com.talvatec.data.NotificationListRequestModel) = repository.notificationReadUnread(model)

    fun selectFlagUnFlag(model: com.talvatec.data.ModelRequestFlagSelect) = repository.selectFlagUnFlag(model)
}
