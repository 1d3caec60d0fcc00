package app.feedback.handlers

import android.content.Intent
import android.view.View
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment

/**
 * Options of a feedback row's bottom sheet that open another screen for the row. Mode 0 opens
 * the row's edit history; any other mode opens the row's action list, and the list reloads when
 * that screen ends with RESULT_OK. Both need the network.
 */
class FeedbackActionClickListener(
    val mode: Int,
    val fragment: FeedbackFragment,
    val dialog: BottomSheetDialog,
    val model: OutDataModel
) : View.OnClickListener {
    override fun onClick(v: View) {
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
            return
        }
        when (mode) {
            0 -> {
                val intent = Intent(fragment.activity, EditHistoryActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_REPORT_ID, model.reportId)
                AppUtils.startActivityWithSlide(fragment.requireActivity(), intent)
            }

            else -> {
                val intent = Intent(fragment.activity, ActionChatListActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_REPORT_ID, model.reportId)
                intent.putExtra(AppConstants.EXTRA_TYPE, AppConstants.VALUE_ACTION_LIST)
                intent.putExtra(AppConstants.EXTRA_ACTIVITY_ID, fragment.activityId)
                intent.putExtra(AppConstants.EXTRA_IS_OUT, model.isOut)
                fragment.actionLauncher.launch(intent)
            }
        }
    }
}
