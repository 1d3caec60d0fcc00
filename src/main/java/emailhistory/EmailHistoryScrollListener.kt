/*
 * Drives paged loading for the email history list: when the last row becomes fully visible, it
 * appends a loading placeholder and asks the activity for the next page.
 */
package emailhistory

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity
import com.talvatec.data.EmailHistoryModel

class EmailHistoryScrollListener(val activity: EmailHistoryActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        val lm = layoutManager as LinearLayoutManager?
        if (AppUtils.isNetworkAvailable(activity) && !activity.searchPending) {
            if (lm != null) {
                // Once the last row is reached, append a loading placeholder and fetch the next page
                if (lm.findLastCompletelyVisibleItemPosition() == activity.getAdapter().models.size - 1) {
                    // For example, with 20 models a fully visible index 19 adds the placeholder at
                    // index 20, which the adapter shows as its loading row.
                    val model = EmailHistoryModel()
                    model.tempPagerId = -99
                    activity.getAdapter().models.add(model)
                    activity.getAdapter().notifyItemInserted(
                        activity.getAdapter().models.size - 1)

                    activity.searchPending = true
                    activity.fromSearch = true

                    activity.loadEmailHistory()
                }
            }
        }
    }

}
