/*
 * On the main thread, shows the given contacts through setContacts and dismisses the loading
 * dialog once SetContactValueBlock has finished its store writes.
 */
package app.contact

import app.util.LoadingDialogManager
import com.talvatec.data.ContactModel

class SetContactValueResult(
    private val fragment: AllContactFragment,
    private val list: ArrayList<ContactModel>
) {
    operator fun invoke() {
        fragment.setContacts(list)
        fragment.hostActivity?.let { LoadingDialogManager.getInstance()?.dismiss(it) }
        LoadingDialogManager.getInstance()
    }

}
