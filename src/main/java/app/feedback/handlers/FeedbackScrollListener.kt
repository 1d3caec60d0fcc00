/*
 * Drives paging and the back button for the feedback list on each scroll event. A new page is
 * requested only when all of these hold: no load is flagged, the network is up, the final row is
 * visible, the fragment is not loading more, the scroll is not upward, and fewer rows are shown
 * than the model's total. In that case it appends an empty placeholder row, sets the fragment's
 * flags and calls fetchFormList. Whatever the paging outcome, it then shows or hides the back
 * button from the last visible position.
 */
package app.feedback.handlers

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainScreenBindingBase
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.talvatec.data.OutDataModel

class FeedbackScrollListener(val fragment: FeedbackFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager: LinearLayoutManager? = recyclerView.getLayoutManager() as LinearLayoutManager?
        if (!fragment.hasMorePages) {
            if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
                // Either the last partly visible position or the last fully visible position must
                // equal the final row's index. With 10 rows, that index is 9.
                if ((layoutManager != null && layoutManager
                        .findLastVisibleItemPosition() == fragment.adapter!!.mListFeedBack.size - 1) || layoutManager!!.findLastCompletelyVisibleItemPosition()
                    == fragment.adapter!!.mListFeedBack.size - 1
                ) {
                    // stop once the last page has been loaded
                    if (!fragment.isLoadingMore) {
                        // only while scrolling down
                        if (!dy.toString().contains("-")) {
                            //bottom of list!
                            if (fragment.mainModel != null) {
                                // Example: 20 rows shown with totalRecords 45 adds a row and
                                // fetches. When 45 rows are shown, paging stops.
                                if (fragment.adapter!!.mListFeedBack.size < fragment.mainModel!!.totalRecords) {  // append an empty row
                                    val dataModel: OutDataModel = OutDataModel()
                                    fragment.adapter!!.mListFeedBack.add(dataModel)
                                    fragment.adapter!!
                                        .notifyItemInserted(fragment.adapter!!.mListFeedBack.size - 1)
                                    // Setting hasMorePages to true makes the outer check fail on
                                    // later scroll events. This limits each load to one
                                    // placeholder and one fetch, until the flag is cleared
                                    // elsewhere.
                                    fragment.hasMorePages = true
                                    fragment.isFirstLoad = true
                                    fragment.fetchFormList()
                                }
                            }
                        }
                    }
                }
            }
        }
        // The back button shows only while findLastVisibleItemPosition() is above 2. It is hidden when there is no layout
        // manager.
        if (layoutManager != null
            && layoutManager.findLastVisibleItemPosition() > 2
        ) {
            (fragment.binding as MainScreenBindingBase).backButton.setVisibility(View.VISIBLE)
        } else {
            (fragment.binding as MainScreenBindingBase).backButton.setVisibility(View.GONE)
        }
    }
}
