/*
 * Runs the seen-client submit. It blocks offline edits of a draft while drafts exist, marks the
 * fragment as submitting, stops its countdown timer and validates the form. For a valid form
 * opened from edit, the offline records counted for its form id can stop the submit and show an
 * offline message. Otherwise prepareSubmit(false) and then submitAnswers() run, in that order.
 */
package app.questions

import android.view.View
import app.database.DatabaseQueries
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.mia.R
import java.io.IOException
import org.json.JSONException

class SubmitClickAction(private val seenClientFragment: SeenClientFragment):(View)->Unit{
    override fun invoke(view: View) {
        // With drafts present and a draft being edited, submitting needs a network; when online,
        // the click goes on normally.
        if (AppConstants.draftCount > 0 && seenClientFragment.isDraftEdit) {
            if (!AppUtils.isNetworkAvailable(seenClientFragment.mActivity)) {
                AppUtils.showMessageOnUi(
                    AppConstants.MESSAGE_TYPE_INFO,
                    seenClientFragment.mActivity!!,
                    null,
                    seenClientFragment.mActivity!!.resources.getString(R.string.app_name),
                    seenClientFragment.mActivity!!.resources.getString(R.string.draft_edit_msg),
                    false
                )
                return
            }
        }
        // The flags are set before validation, so isSubmitClicked stays true even when the form
        // turns out invalid.
        AppConstants.isUploadInProgress = false
        seenClientFragment.isSubmitClicked = true
        seenClientFragment.isDraftClicked = false
        AppConstants.isSyncInProgress = false
        seenClientFragment.isActionClicked = true
        val timer = seenClientFragment.countDownTimer
        timer.cancel()
        try {
            if (seenClientFragment.isFormValid()) {
                seenClientFragment.mActivity?.let {
                    AppUtils.logItemNameEvent(it, "Submit Notify")
                }
                val mobFromCount = DatabaseQueries.countOfflineFromIn(seenClientFragment.formId)
                val mobNotFromCount = DatabaseQueries.countOfflineNotFromIn(seenClientFragment.formId)
                // Example: counts of 1 and 1 give mobFlag true, while counts of 2 and 1 give
                // false, and the submit goes ahead.
                val mobFlag = mobFromCount == 1 && mobNotFromCount == 1
                // offlineType picks the message: 0 shows the mobi variant and 1 the plain one. Any
                // other value, or a screen not opened from edit, submits.
                if (mobFlag && seenClientFragment.offlineType == 0 && seenClientFragment.isFromEdit) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_INFO,
                        seenClientFragment.mActivity!!,
                        null,
                        seenClientFragment.mActivity!!.resources.getString(R.string.app_name),
                        seenClientFragment.mActivity!!.resources.getString(R.string.capture_is_offline_mobi),
                        false
                    )
                }
                else if (mobFlag && seenClientFragment.offlineType == 1 && seenClientFragment.isFromEdit) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE_INFO,
                        seenClientFragment.mActivity!!,
                        null,
                        seenClientFragment.mActivity!!.resources.getString(R.string.app_name),
                        seenClientFragment.mActivity!!.resources.getString(R.string.capture_is_offline),
                        false
                    )
                } else {
                    seenClientFragment.prepareSubmit(false)
                    seenClientFragment.submitAnswers()
                }
            }
        } catch (e: JSONException) {
            // JSON and I/O failures from the steps above are only printed, and the user sees no
            // message.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
