/*
 * Handles a tap on one option in a feedback entry's bottom-sheet menu. Both branches dismiss the
 * sheet first, and show a message dialog instead of acting when no network is available. With a
 * network, mode 0 opens the edit history for the entry's report id with a slide transition. Any
 * other mode marks the entry as a copy, serializes it to JSON as pending arguments on the hosting
 * capture activity and then switches that activity to its first tab.
 */
package app.feedback.handlers

import android.content.Intent
import android.view.View
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R

class FeedbackOptionClickListener(
    val mode: Int,
    val fragment: FeedbackFragment,
    val dialog: BottomSheetDialog,
    val model: OutDataModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Mode 0 opens the edit history; any other mode copies the entry into the capture screen
        when (mode) {
            0 -> {
                dialog.dismiss()
                if (!AppUtils.isNetworkAvailable(fragment.activity)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_DIALOG_TYPE,
                        fragment.requireActivity(),
                        null,
                        fragment.resources.getString(R.string.app_name),
                        fragment.resources.getString(R.string.msg_internet_unavailable_msg),
                        false
                    )
                } else {
                    // The report id travels as an intent extra, so the edit history screen
                    // receives only the id and not the whole entry.
                    val intent2 = Intent(fragment.activity, EditHistoryActivity::class.java)
                    intent2.putExtra(AppConstants.EXTRA_REPORT_ID, model.reportId)
                    AppUtils.startActivityWithSlide(fragment.requireActivity(), intent2)
                }
            }

            else -> {
                dialog.dismiss()
                if (!AppUtils.isNetworkAvailable(fragment.activity)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_DIALOG_TYPE,
                        fragment.requireActivity(),
                        null,
                        fragment.requireActivity().resources.getString(R.string.app_name),
                        fragment.requireActivity().resources
                            .getString(R.string.msg_internet_unavailable_msg), false
                    )
                } else {
                    // This cast requires the fragment to be hosted by CaptureMainActivity; any
                    // other host makes it throw a ClassCastException.
                    val activity: CaptureMainActivity = fragment.activity as CaptureMainActivity
                    model.copy = true
                    // A group name with at least one character gives group 1, while null or ""
                    // gives group 0.
                    if (model.contactGropName.isNullOrEmpty()) {
                        model.group = 0
                    } else {
                        model.group = 1
                    }
                    val gson = Gson()
                    // pendingArgs is assigned before selectTab(0, false) runs, so the JSON,
                    // including the copy and group values, is already in place when the tab is
                    // selected.
                    activity.pendingArgs = gson.toJson(model)
                    activity.selectTab(0, false)
                }
            }
        }
    }
}
