/*
 * Handles a tap on the flag option of a feedback entry. It dismisses the bottom sheet and checks
 * the network, and when online it shows a loading dialog and asks the view model to flip the
 * entry's flag. The request wraps a single ModelReqFlag whose type depends on the activity type
 * and on whether the entry is outgoing. The LiveData result goes to a FlagResponseObserver, which
 * is given the checked state, the request, the index and the position.
 */
package app.feedback.handlers

import android.app.Activity
import android.view.View
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.ModelReqFlag
import com.talvatec.data.ModelRequestFlagSelect
import com.talvatec.data.OutDataModel
import com.talvatec.mia.R
import androidx.activity.ActivityStore

class FlagRequestClickListener(
    val position: Int,
    val index: Int,
    val fragment: FeedbackFragment,
    val dialog: BottomSheetDialog,
    val model: OutDataModel,
    val checked: Boolean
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
        } else {
            val loadingDialogManager = LoadingDialogManager.getInstance()
            // The safe call means no loading dialog is shown if getInstance returns null, but the
            // request is still sent.
            loadingDialogManager?.show(fragment.activity as Activity)

            val reqFlag = ModelReqFlag()
            // The report id is sent as a string, and the notification id is always "0" from this
            // path.
            reqFlag.id = model.reportId.toString()
            reqFlag.notificationId = "0"
            // The match ignores case. When it matches, type is "1" and activityType is 1 whatever
            // isOut holds.
            if (ActivityStore.getActivityType(fragment.activityId).equals(
                    AppConstants.FLAG_ACTIVITY_TYPE,
                    true
                )
            ) {
                reqFlag.type = "1"
                reqFlag.activityType = 1
            } else {
                reqFlag.activityType = 0
                // Otherwise outgoing entries send type "2" and all other entries send "1", with
                // activityType 0.
                if (model.isOut) {
                    reqFlag.type = "2"
                } else {
                    reqFlag.type = "1"
                }
            }
            val reqFlags: ArrayList<ModelReqFlag> = ArrayList<ModelReqFlag>()
            reqFlags.add(reqFlag)
            // Request toggles the current flag state of the entry
            val selectFlag = ModelRequestFlagSelect()
            selectFlag.appUserId = fragment.userId
            selectFlag.isFlag = !model.isFlag
            selectFlag.type = reqFlags
            val result = fragment.mViewModel.flagUnflag(selectFlag)
            // Observing with the fragment as lifecycle owner stops updates once the fragment's
            // view lifecycle ends.
            result.observe(
                fragment,
                FlagResponseObserver(fragment, checked, selectFlag, index, position, model)
            )
        }
    }
}
