package app.contact

import android.app.Activity
import androidx.lifecycle.Observer
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel

/**
 * Answer of the contact-information check made before a contact row is selected online: the
 * loader closes; a complete contact opens the form of the capture screen that holds the list, or
 * is selected in the list of the open tab elsewhere; otherwise the server's message is shown.
 */
class ContactInformationObserver(
    val fragment: ContactListFragment,
    val contactModel: ContactModel,
    val contactMasterId: Int,
    val position: Int
) : Observer<MainModel> {

    override fun onChanged(value: MainModel) {
        val activity = fragment.mContext as Activity
        LoadingDialogManager.instance?.dismiss(activity)
        if (AppUtils.showServerMessage(activity, value.status, value.errorCode, value.errorText)) return
        // Inside the capture screen the checked contact is the one the form is captured about.
        val capture = fragment.parentFragment as? app.capture.CaptureFragment
        if (capture != null) {
            capture.contactMasterId = contactMasterId
            capture.isGroup = contactModel.isGroup
            capture.switchFragment(3)
            return
        }
        val adapter = if (fragment.isRecentTabSelected()) fragment.recentContactFragment.adapter
        else fragment.getAllContactFragment().adapter
        adapter?.selectItem(position)
    }
}
