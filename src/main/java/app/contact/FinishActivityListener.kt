/*
 * Back handler for the offline no-records dialog: it finishes the recent tab's host activity, but
 * only when a back button is passed.
 */
package app.contact

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BackClickListener

class FinishActivityListener(private val fragment: RecentContactFragment) : BackClickListener {
    override fun onClick(
        view: View,
        backButton: AppCompatTextView?,
        secondaryButton: AppCompatTextView?
    ) {
        if (backButton != null) {
            fragment.attachedActivity!!.finish()
        }
    }
}
