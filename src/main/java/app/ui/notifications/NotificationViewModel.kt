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
}
