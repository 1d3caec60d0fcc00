/*
 * Writes the given contacts to the local store on the calling thread, then shows a separate
 * pending list on the main thread. Single contacts go through saveContact. Groups are saved with
 * their group info and deleted flag, and then their member details are saved under the group id.
 * Implementing () -> Unit lets this class be passed wherever a plain function is expected.
 */
package app.contact

import app.data.ContactStore
import app.database.DatabaseQueries
import app.util.AppConstants
import com.talvatec.data.ContactModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetContactValueBlock(
    private val contacts: ArrayList<ContactModel>,
    private val fragment: AllContactFragment,
    private val pendingContacts: ArrayList<ContactModel>
) : () -> Unit {
    override operator fun invoke() {
        contacts.forEach {
            if (!it.isGroup) {
                ContactStore.saveContact(it.contactInfo, it.id, it.lastUsedOn, it.name)
            } else {

                ContactStore.saveContactGroup(
                    it.contactGroupInfo,
                    it.isDeleted,
                    AppConstants.GROUP_CONTACT_TYPE,
                    it.id,
                    it.lastUsedOn,
                    it.name
                )

                DatabaseQueries.saveGroupContactsWithDetails(
                    it.id,
                    it.groupContactDetails
                )
            }
        }

        CoroutineScope(Dispatchers.Main).launch {
            SetContactValueResult(fragment, pendingContacts)()
        }
    }
}
