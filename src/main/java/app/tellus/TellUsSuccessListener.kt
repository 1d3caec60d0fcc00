package app.tellus

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BackClickListener
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity

/**
 * Listener of the message shown once the tell-us answers are uploaded: the OK button closes the
 * tell-us screen.
 */
class TellUsSuccessListener(private val activity: TellUsQuestionActivity) : BackClickListener {
    override fun onClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?) {
        // Only the OK button of the single-button message acts.
        if (view === positive && negative == null) {
            AppUtils.finishWithSlideOut(activity)
        }
    }
}
