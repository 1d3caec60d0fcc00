package app.questions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity
import com.talvatec.data.QuestionOptionsModel

class InfiniteScrollListener(
    val activity: MultiSelectionActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        val host = activity

        // Loading starts only when online, more pages remain, no load is running and the last item
        // is visible.
        if (!AppUtils.isNetworkAvailable(host)) return
        if (host.isLastPage) return
        if (host.isLoading) return
        if (layoutManager == null) return
        // Check if the last visible item is the last item in the list
        if (layoutManager.findLastCompletelyVisibleItemPosition() != host.options.size - 1) return

        // An option with id 0 is shown as the loading footer
        val newItem = QuestionOptionsModel()
        host.options.add(newItem)
        val binding = host.binding
        // Posting defers the insert notification, since a RecyclerView rejects adapter changes
        // during a scroll callback.
        binding.list.post {
            host.binding.list.adapter?.notifyItemInserted(host.options.size - 1)
        }
        // Set before loading so later scroll events cannot start a second load.
        host.isLoading = true
        host.loadPageFromServer()
    }
}
