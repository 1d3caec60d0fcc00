package app.callbacks

import android.app.Dialog
import android.view.View
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment

/**
 * Click listener of the feedback list's first-time tour. Kind 3 is the close button of the
 * sort-by step, the tour's last one: it closes that dialog and gives the list back its normal
 * look (the progress layout hidden again, the search bar icon visible).
 */
class FeedbackRequestHelper(
    @JvmField val kind: Int,
    @JvmField val dialog: Dialog,
    @JvmField val fragment: FeedbackFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> {
                dialog.dismiss()
                fragment.binding.progressLayout.visibility = View.GONE
                fragment.binding.searchBar.iconImage.visibility = View.VISIBLE
            }
            else -> dialog.dismiss()
        }
    }
}
