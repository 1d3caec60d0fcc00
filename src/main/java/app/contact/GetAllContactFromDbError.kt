/*
 * Dismisses the loading dialog on the main thread when loading contacts from the local store
 * fails.
 */
package app.contact

import app.util.LoadingDialogManager

class GetAllContactFromDbError(
    private val fragment: AllContactFragment
) {
    operator fun invoke() {
        fragment.hostActivity?.let {
            LoadingDialogManager.getInstance()?.dismiss(it)
        }
    }
}
