/*
 * Drives paging and the bottom sheet from list scrolling. Paging happens when the last item
 * becomes visible and the network is up. The listener then appends a footer placeholder, sets the
 * activity's loading flags and asks the activity for the next page. Apart from that, the size of
 * each scroll step decides whether the bottom sheet collapses or expands.
 */
package app.notificationlist

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talvatec.data.NotificationResponseModel

class NotificationScrollListener(
    private val activity: NotificationListActivity,
    private val bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

        if (AppUtils.isNetworkAvailable(activity) && !activity.isLoading && layoutManager != null) {
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val adapter = activity.adapterNotification
            // Fires only when the last visible row is the final list index. isLoading, set below,
            // stops the same fetch from firing again on every later scroll event until it is
            // cleared.
            if (lastVisibleItemPosition == (adapter.notifications.size - 1) && !activity.isSkipOnResume) {
                val loadingModel = NotificationResponseModel()
                // -99 makes NotificationAdapter draw this entry as the loading footer.
                loadingModel.tempPagerId = -99
                adapter.notifications.add(loadingModel)
                adapter.notifyItemInserted(adapter.notifications.size - 1)

                activity.isLoading = true
                activity.isDataLoading = true
                activity.fetchNotifications()
            }
        }

        val percentage = 0.5
        // Integer division comes first. Example: height 1000 gives 1000/100 = 10, times 0.5 = 5.0
        // px. A height under 100 gives a threshold of 0.
        val scrollThreshold = (recyclerView.height / 100 * percentage).toFloat()
        // A positive dy, meaning content moving toward the end, collapses the sheet. A scroll the
        // same size the other way expands it. Smaller steps leave the sheet as it is.
        if (dy > scrollThreshold) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (dy < -scrollThreshold) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
