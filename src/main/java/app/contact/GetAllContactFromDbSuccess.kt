/*
 * Shows a page read from the local store, dismisses the loading dialog, then advances currentPage
 * so the next store query reads the following page.
 */
package app.contact

import app.util.LoadingDialogManager
import com.talvatec.data.ContactModel

class GetAllContactFromDbSuccess(
    private val fragment: AllContactFragment,
    private val list: ArrayList<ContactModel>
) {
    operator fun invoke() {
        fragment.setContacts(list)
        fragment.hostActivity?.let { LoadingDialogManager.getInstance()?.dismiss(it) }
        fragment.currentPage++
    }

}
