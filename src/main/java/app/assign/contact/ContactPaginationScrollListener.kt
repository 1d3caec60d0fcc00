/*
 * Loads the next page of contacts when the user scrolls to the bottom. When the last row of the
 * adapter's filtered list is fully visible, and the device is online, not at the end and not
 * already loading, it appends a placeholder row, posts a view update and asks the activity for
 * more.
 */
package app.assign.contact

import androidx.activity.ViewUpdateRunnable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListScreenBindingBase
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity
import com.talvatec.data.ContactModel

class ContactPaginationScrollListener(val activity: AssignToContactSelectActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?

        if (AppUtils.isNetworkAvailable(activity) && activity.isEndReached == false && !activity.isLoadingMore &&
            linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition()
            == activity.contactAdapter.filteredList.size - 1
        ) {
            //bottom of list!
            // Placeholder item shown while the next page loads
            var contactSelectItem: ContactModel? = null
            contactSelectItem = ContactModel()
            contactSelectItem.contactMasterId = -99
            activity.contactAdapter.filteredList.add(contactSelectItem)
            activity.binding.itemList
                .post(ViewUpdateRunnable(3, activity))
            // The flag is set before loadContacts so that further scroll events cannot append a
            // second placeholder. ContactResponseObserver clears it once the page has been
            // handled.
            activity.isLoadingMore = true
            activity.loadContacts(false, false)
        }
    }
}
