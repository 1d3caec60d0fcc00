/*
 * Appends a further page read from the local store and updates the paging state on the main
 * thread.
 */
package app.contact

import com.talvatec.data.ContactModel

class ManagePaginationResult(
    private val fragment: AllContactFragment,
    private val list: ArrayList<ContactModel>
) {
    operator fun invoke() {
        fragment.setContacts(list)

        if (list.isNotEmpty()) {
            val adapter = fragment.adapter
            if (adapter != null) {
                // Example: with totalContactCount 45, a third page of 20 leaves 60 rows, which is
                // above 45, so hasNextPage turns false; an empty page also ends paging.
                if (adapter.contacts?.size!! > fragment.totalContactCount) {
                    fragment.hasNextPage = false
                }
            }
        } else {
            fragment.hasNextPage = false
        }

        fragment.currentPage++
    }

}
