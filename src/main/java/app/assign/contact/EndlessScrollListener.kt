/*
 * Starts loading the next page of contacts when the last row is fully visible and the network is
 * available. It appends a placeholder ContactModel as the footer, marks the activity busy through
 * isVisible, and starts a load without dialog or search.
 */
package app.assign.contact

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.talvatec.data.ContactModel

class EndlessScrollListener(val activity: DefaultContactSelectActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

        if (AppUtils.isNetworkAvailable(activity)) {
            // isVisible works as the pending-load flag: once set below, every later scroll returns
            // here until other code clears it.
            if (activity.isLastPage || activity.isVisible) return

            // Fires only when the last completely visible index equals the last list index (19 for
            // 20 rows) and pageNumber has not passed pageSize.
            if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == (activity.adapterContactList.contactListModel.size - 1) && activity.pageNumber <= activity.pageSize) {
                // placeholder row rendered as the loading footer
                val contactModel = ContactModel()
                contactModel.contactMasterId = -99
                activity.adapterContactList.contactListModel.add(contactModel);
                activity.adapterContactList.notifyItemInserted(activity.adapterContactList.contactListModel.size - 1)
                activity.isVisible = true

                activity.loadContacts(showDialog = false, isForSearch = false);

            }
        }
    }
}
