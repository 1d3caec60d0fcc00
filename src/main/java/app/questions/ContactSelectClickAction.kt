/*
 * Lets the seen-client screen change its default contact when the current user's stored record
 * allows it. The selector receives the fragment's current contact id and contact group id, a
 * seen-client origin marker and a change-contact flag. Its result comes back through the
 * fragment's defaultContactLauncher. When changes are not allowed, an info message is shown
 * instead.
 */
package app.questions

import android.content.Intent
import android.view.View
import app.database.DatabaseQueries
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.mia.R

class ContactSelectClickAction(private val seenClientFragment: SeenClientFragment):(View)->Unit{
    override fun invoke(view: View) {
        val checkUserInfoModel = DatabaseQueries.getUserInfo(AppUtils.getUserId())
        // A null user record throws at this assertion and does not reach the message branch.
        if (checkUserInfoModel!!.allowChangeContact) {
            val selectDefaultContactIntent = Intent(seenClientFragment.mActivity, DefaultContactSelectActivity::class.java)
            selectDefaultContactIntent.putExtra(
                AppConstants.KEY_FROM,
                AppConstants.FROM_SEEN_CLIENT
            )
            selectDefaultContactIntent.putExtra(
                AppConstants.KEY_CONTACT_ID,
                seenClientFragment.contactId
            )
            selectDefaultContactIntent.putExtra(
                AppConstants.KEY_CONTACT_GROUP_ID,
                seenClientFragment.contactGroupId
            )
            selectDefaultContactIntent.putExtra(AppConstants.KEY_IS_CHANGE_CONTACT, true)
            seenClientFragment.defaultContactLauncher.launch(selectDefaultContactIntent)
        } else {
            val activity = seenClientFragment.mActivity
            // With no activity attached, the message is skipped, so a denied click then does
            // nothing visible.
            if (activity != null) {
                AppUtils.showMessageOnUi(
                    AppConstants.MESSAGE_TYPE_INFO,
                    activity,
                    null,
                    seenClientFragment.resources.getString(R.string.app_name),
                    seenClientFragment.resources.getString(R.string.msg_cannot_change_contact_access_denied),
                    false
                )
            }
        }
    }
}
