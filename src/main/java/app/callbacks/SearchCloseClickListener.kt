package app.callbacks

import android.view.View
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment

/**
 * The close button of a toolbar search view. Case 4 is the feedback list: the typed query is
 * cleared and the search collapses, and collapsing clears the search filter and reloads the list.
 */
class SearchCloseClickListener(val caseId: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseId) {
            4 -> {
                val fragment = target as FeedbackFragment
                fragment.searchQuery = ""
                fragment.searchView.setQuery("", false)
                fragment.optionsMenuItem?.collapseActionView()
            }
        }
    }
}
