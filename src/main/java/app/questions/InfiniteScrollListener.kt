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
        if (host.isPaginationLoading) return
        if (layoutManager == null) return
        // Check if the last visible item is the last item in the list
        if (layoutManager.findLastCompletelyVisibleItemPosition() != host.optionList.size - 1) return

        // An option with id 0 is shown as the loading footer
        val newItem = QuestionOptionsModel()
        host.optionList.add(newItem)
        val binding = host.binding
        // Posting defers the insert notification, since a RecyclerView rejects adapter changes
        // during a scroll callback.
        binding.recyclerView.post {
            host.binding.recyclerView.adapter?.notifyItemInserted(host.optionList.size - 1)
        }
        // Set before loading so later scroll events cannot start a second load.
        host.isPaginationLoading = true
        host.loadPageFromServer()
    }
}
