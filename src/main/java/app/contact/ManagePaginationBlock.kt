/*
 * Reads the page at the fragment's currentPage and searchKey from the local store on the calling
 * IO coroutine, then passes it to ManagePaginationResult on the main thread.
 */
package app.contact

import app.data.ContactStore
import app.util.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ManagePaginationBlock(
    private val fragment: AllContactFragment
) {
    operator fun invoke() {
        val contacts = ContactStore.loadContacts(
            AppConstants.ScreenKind.AllContactScreen,
            fragment.currentPage,
            fragment.searchKey
        )
        CoroutineScope(Dispatchers.Main).launch {
            ManagePaginationResult(fragment, contacts)()
        }
    }

}
