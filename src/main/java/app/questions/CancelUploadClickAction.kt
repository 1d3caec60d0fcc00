/*
 * Handles a cancel click on the seen-client screen by clearing the shared upload and sync flags
 * and the fragment's submit and draft flags. With a network connection it also stops the countdown
 * timer, then leaves the screen when isFromEdit or isFromMobi is set, or otherwise cancels any
 * pending upload calls and resets the form for a new entry. Without a connection it leaves the
 * screen unless a draft is being edited while drafts exist; in that case it shows an info message
 * and stays.
 */
package app.questions

import android.view.View
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.mia.R

class CancelUploadClickAction(private val seenClientFragment: SeenClientFragment):(View)->Unit{
    override fun invoke(view: View) {
        if (AppUtils.isNetworkAvailable(seenClientFragment.mActivity)) {
            AppConstants.isUploadInProgress = false
            seenClientFragment.isSubmitClicked = false
            seenClientFragment.isDraftClicked = false
            AppConstants.isSyncInProgress = false
            seenClientFragment.isActionClicked = true

            // The timer is stopped only on the connected path; the offline path leaves it running.
            val timer = seenClientFragment.countDownTimer
            timer.cancel()
            if (seenClientFragment.isFromEdit) {
                seenClientFragment.exitScreen(AppConstants.EXIT_CANCEL)
            } else if (seenClientFragment.isFromMobi) {
                seenClientFragment.exitScreen(AppConstants.EXIT_CANCEL)
            } else {
                seenClientFragment.uploadedCount = 0
                seenClientFragment.uploadIndex = 0
                // Each call is cancelled only if it is present, so the holder may hold none, one
                // or both.
                if (seenClientFragment.mViewModel.callHolder.uploadCall != null)
                    seenClientFragment.mViewModel.callHolder.uploadCall!!.cancel()
                if (seenClientFragment.mViewModel.callHolder.uploadRepetitiveCall != null)
                    seenClientFragment.mViewModel.callHolder.uploadRepetitiveCall!!.cancel()
                seenClientFragment.resetSelection()
                seenClientFragment.clearFields()
                seenClientFragment.showViews(true)
                seenClientFragment.refreshScreen()
            }
        } else {
            AppConstants.isUploadInProgress = false
            seenClientFragment.isSubmitClicked = false
            seenClientFragment.isDraftClicked = false
            AppConstants.isSyncInProgress = false
            if (!AppUtils.isNetworkAvailable(seenClientFragment.mActivity)) {
                if (AppConstants.draftCount > 0 && seenClientFragment.isDraftEdit) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_INFO,
                        seenClientFragment.mActivity!!,
                        null,
                        seenClientFragment.mActivity!!.resources.getString(R.string.app_name),
                        seenClientFragment.mActivity!!.resources.getString(R.string.draft_edit_msg),
                        false
                    )
                } else {
                    seenClientFragment.exitScreen(AppConstants.EXIT_CANCEL)
                }
            }
        }
    }
}
