/*
 * Shows the message asking to download contacts for offline use in place of the list, clears the
 * adapter so a later load starts a fresh list, and dismisses the loading dialog.
 */
package app.contact

import android.view.View
import app.util.LoadingDialogManager
import com.talvatec.mia.R

class GetAllContactFromDbOffline(
    private val fragment: AllContactFragment
) {
    operator fun invoke() {
        fragment.adapter = null
        fragment.binding.itemList.visibility = View.GONE
        fragment.binding.titleText.visibility = View.VISIBLE
        fragment.binding.titleText.text =
            fragment.resources.getString(R.string.msg_download_contact_offline)

        fragment.hostActivity?.let { LoadingDialogManager.getInstance()?.dismiss(it) }
    }
}
