package app.ui.notifications

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class NotificationViewModel : ViewModel() {

    val repository = Analytics()

    /**
     * MutableLiveData runs once for each new view model instance.
     */
    init {
        MutableLiveData<Any>()
    }

    /** Sends the activities whose notifications are on and off (comma-joined ids) for the user. */
    fun setNotificationStatus(appUserId: Int, notificationOnIds: String, notificationOffIds: String) =
        app.repository.Objects().setNotificationStatus(appUserId, notificationOnIds, notificationOffIds)
}
