package app.ui.notifications

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.r_2

class NotificationViewModel : ViewModel() {

    val repository = Analytics()

    /**
     * r_2 runs once for each new view model instance.
     */
    init {
        r_2<Any>()
    }
}
