package app.contact

import androidx.activity.d0_2
import androidx.lifecycle.ViewModel

/**
 * Obtained through ViewModelProvider(this), so it is scoped to ContactListFragment.
 */
class ContactViewModel : ViewModel() {

    val dispatcher = d0_2()

    /** Asks the server whether the contact's information is complete enough to select it. */
    fun isContactInformationProper(seenClientId: Int, contactMasterId: Int, isGroup: Boolean) =
        app.repository.Objects().isContactInformationProper(seenClientId, contactMasterId, isGroup)
}
