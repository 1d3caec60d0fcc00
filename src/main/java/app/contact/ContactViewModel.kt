package app.contact

import androidx.activity.ActivityStore
import androidx.lifecycle.ViewModel

/**
 * Obtained through ViewModelProvider(this), so it is scoped to ContactListFragment.
 */
class ContactViewModel : ViewModel() {

    val activityStore = ActivityStore()

    /** Asks the server whether the contact's information is complete enough to select it. */
    fun isContactInformationProper(seenClientId: Int, contactMasterId: Int, isGroup: Boolean) =
        app.repository.Objects().isContactInformationProper(seenClientId, contactMasterId, isGroup)

    /** One page of the contact (or group) search of a group, for the all-contacts tab. */
    fun searchContacts(groupId: Int, isGroup: Boolean, search: String, page: Int, appUserId: Int, isDefault: Boolean) =
        app.repository.Analytics().searchContactList(groupId, isGroup, search, page, appUserId, isDefault)
}
