package app.ui.addcontact

import analytics.Analytics
import androidx.lifecycle.ViewModel

class AddContactViewModel : ViewModel() {

    /**
     * Each view model instance creates its own Analytics, held in store.
     */
    val store = Analytics()

}
