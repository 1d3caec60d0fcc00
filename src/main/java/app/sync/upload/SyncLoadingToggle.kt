package app.sync.upload

import android.view.View
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity

/**
 * Adapter callback that toggles between the empty view and the list based on data availability.
 *
 * Implements [SyncOutDataAdapter.SyncStateCallback] so the adapter can notify the Activity
 * when its list becomes empty after an item is deleted.
 */
class SyncLoadingToggle(private val activity: SyncActivity) : SyncOutDataAdapter.SyncStateCallback {

    /**
     * true hides the list and shows the empty view; false does the reverse. The adapter passes
     * true once its list has no items left.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            activity.binding.recyclerView.visibility = View.GONE
            activity.binding.emptyView.visibility = View.VISIBLE
        } else {
            activity.binding.emptyView.visibility = View.GONE
            activity.binding.recyclerView.visibility = View.VISIBLE
        }
    }
}
