package edithistory

import androidx.lifecycle.ViewModel
import analytics.Analytics

/**
 * View model of the edit-history screen; holds one Analytics instance for as long as the screen's
 * view model lives.
 */
class EditHistoryViewModel : ViewModel() {
    @JvmField
    val store = Analytics()
}
