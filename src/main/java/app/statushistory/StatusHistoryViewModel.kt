package app.statushistory

import androidx.lifecycle.ViewModel
import app.data.ContactStore

class StatusHistoryViewModel : ViewModel() {

    /**
     * One ContactStore per ViewModel. It lives as long as the ViewModel, across configuration
     * changes.
     */
    val dataStore = ContactStore()
}
