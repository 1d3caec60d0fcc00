/*
 * Opens a picker for the seen-client screen's contact field. Outside the mobi flow it reads the
 * current user's stored record and, if contact changes are allowed, launches the contact list in
 * selection mode for the fragment's activity id; otherwise it shows an access-denied message. In
 * the mobi flow it launches the mobi list in selection mode instead, with no permission check.
 * Results come back through the fragment's own launchers.
 */
package app.questions

import android.content.Intent
import android.view.View
import app.database.DatabaseQueries
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.contact.ContactListNewActivity
import com.app.magnitudegoldkotlin.ui.mobilist.MobieListActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.mia.R

class ContactListClickAction(private val seenClientFragment: SeenClientFragment):(View)->Unit{
    override fun invoke(view: View) {
        seenClientFragment.apply {
            if (!isFromMobi) {
                val checkUserInfoModel = DatabaseQueries.getUserInfo(AppUtils.getUserId())
                // The user record is asserted non-null, so a missing record for the current id
                // throws here.
                if (checkUserInfoModel!!.allowChangeContact) {
                    val contactListIntent =
                        Intent(mActivity, ContactListNewActivity::class.java)
                    contactListIntent.putExtra(
                        AppConstants.KEY_IS_SELECT_CONTACT,
                        true
                    )
                    contactListIntent.putExtra(
                        AppConstants.KEY_ACTIVITY_ID,
                        activityId
                    )
                    seenClientFragment.contactListLauncher.launch(contactListIntent)
                } else
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_INFO,
                        mActivity!!,
                        null,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_cannot_change_contact_access_denied),
                        false
                    )
            } else {


                val mobListIntent = Intent(mActivity, MobieListActivity::class.java)
                mobListIntent.putExtra(AppConstants.KEY_IS_SELECT_MOBI, true)
                seenClientFragment.mobiListLauncher.launch(mobListIntent)

            }
        }

    }
}
