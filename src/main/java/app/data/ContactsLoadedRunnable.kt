package app.data

import com.talvatec.data.MainModel

/**
 * Runs once a page of contacts is stored: asks for the next page while the answer [model]
 * announced more pages, otherwise closes the download dialog. [kind] names the place it was posted
 * from.
 */
class ContactsLoadedRunnable(
    private val kind: Int,
    private val dialog: DownloadContactDialog,
    private val model: MainModel
) : Runnable {
    override fun run() {
        if (!dialog.isAdded) return
        dialog.pageIndex++
        if (dialog.pageIndex < model.totalPages) {
            dialog.loadContacts()
        } else {
            dialog.closeDialog()
        }
    }
}
