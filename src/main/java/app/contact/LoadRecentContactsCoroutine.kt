/*
 * Fills the recent tab on the main thread once the contacts are loaded into the fragment. It first
 * dismisses the progress shown by onResume. Then it either shows the empty message, adding an
 * offline dialog when there is no network, or binds the contacts to a new or existing adapter. It
 * ends by wiring the empty-state listener and showing an offline toast with the contact count.
 */
package app.contact

import android.view.View
import androidx.fragment.app.FragmentActivity
import common.ActivityUpdateHelper
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.mia.R

class LoadRecentContactsCoroutine(

    private val fragment: RecentContactFragment

) {

    suspend operator fun invoke() {

        if (fragment.attachedActivity != null) {
            ActivityUpdateHelper.instance.dismiss(fragment.attachedActivity!!)
        }

        // The empty message shows only when no adapter exists yet and the loaded list is empty;
        // recentContacts must already be set by the loading step. Because onResume clears the
        // adapter, this check runs again on every resume.
        if (fragment.adapter == null &&
            fragment.recentContacts!!.isEmpty()
        ) {
            fragment.binding.recyclerView.visibility = View.GONE
            fragment.binding.textView.visibility = View.VISIBLE
            fragment.binding.textView.text =
                fragment.resources.getString(R.string.No_records_available)

            if (!AppUtils.isNetworkAvailable(fragment.attachedActivity)) {
                fragment.attachedActivity?.let {

                    val app = fragment.resources.getString(R.string.app_name)
                    val message =fragment.getString(R.string.msg_add_contact_later)


                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_DIALOG_TYPE,
                        it,
                        FinishActivityListener(fragment),
                        app,
                        message,
                        false
                    )
                }
            }

            // Returning here leaves the adapter null, so the empty-state listener is not wired.
            return
        }

        fragment.binding.textView.visibility = View.GONE
        fragment.binding.recyclerView.visibility = View.VISIBLE

        if (fragment.adapter == null) {
            fragment.adapter = ContactListAdapter(
               fragment.attachedActivity as FragmentActivity,
                fragment.contactListFragment,
                fragment.recentContacts!!,
                fragment.contactListFragment.userInfo!!.allowUpdateContact
            )
            fragment.binding.recyclerView.adapter = fragment.adapter
        } else {
            // When an adapter already exists, the loaded contacts are added to its current list
            // and it redraws the whole list.
            fragment.adapter?.contacts?.addAll(fragment.recentContacts!!)
            fragment.adapter?.notifyDataSetChanged()
        }

        fragment.adapter?.emptyListener = RecentListListener(fragment)
        // Offline, the toast reports how many contacts were loaded, for example 5 recent contacts
        // gives a message built with 5.
        if (!AppUtils.isNetworkAvailable(fragment.attachedActivity)) {
            fragment.attachedActivity?.let {
                AppUtils.showToast(
                    it,
                    fragment.getString(
                        R.string.offline_contact_msg,
                        fragment.recentContacts?.size
                    )
                )
            }
        }


    }
}
