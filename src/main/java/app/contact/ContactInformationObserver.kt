package app.contact

import android.app.Activity
import androidx.lifecycle.Observer
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel

/**
 * Answer of the contact-information check made before a contact row is selected online: the
 * loader closes; a complete contact is selected in the list of the open tab, otherwise the
 * server's message is shown.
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
        val adapter = if (fragment.isRecentTabSelected()) fragment.recentContactFragment.adapter
        else fragment.getAllContactFragment().adapter
        adapter?.selectItem(position)
    }
}
