package app.callbacks

import android.view.View
import app.assign.contact.AssignContactAdapter
import app.feedbackdetail.OutFormAdapter
import app.feedbackdetail.StatusAdapter
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.otaliastudios.cameraview.controls.Mode
import com.talvatec.mia.R

/**
 * Click listener shared by several screens; [kind] selects what a click does on [target]. The
 * target must be the type its kind casts to.
 *
 * 0: status row of [FeedbackStatusAdapter] and 3: status row of [StatusAdapter] — asks to confirm
 * the change to the status whose index is the clicked view's tag; 1: contact row title of
 * [AssignContactAdapter] — toggles the row's check box; 4: status time of an out-form row —
 * acts as a click on its status image; 5: "Got It" of [StartTellUsActivity] — moves on as its
 * forward button does; 6: photo/video switch of the camera screen — turns video mode on or off,
 * in which the capture button records a video.
 */
class ActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter = target as FeedbackStatusAdapter
                val activity = adapter.activity
                val body = activity.resources.getString(R.string.status_change_confirmation) +
                        " ${adapter.mListFeedBack[view.tag as Int].statusName} ?"
                AppUtils.showMessageOnUi(
                    AppConstants.DIALOG_CONFIRM, activity, StatusDialogCallback(adapter, view),
                    activity.resources.getString(R.string.str_confirmation), body, false
                )
            }
            1 -> (target as AssignContactAdapter.ContactViewHolder).mBinding.checkBox.performClick()
            3 -> {
                val adapter = target as StatusAdapter
                val activity = adapter.activity
                val body = activity.resources.getString(R.string.status_change_confirmation) +
                        " ${adapter.statusList[view.tag as Int].statusName} ?"
                AppUtils.showMessageOnUi(
                    AppConstants.DIALOG_CONFIRM, activity, StatusAdapter.StatusItemClickListener(adapter, view),
                    activity.resources.getString(R.string.str_confirmation), body, false
                )
            }
            4 -> (target as OutFormAdapter.OutFormViewHolder).binding.imageView9.performClick()
            5 -> (target as StartTellUsActivity).binding.buttonBack.performClick()
            6 -> (target as CameraActivity).apply {
                isFlashOn = !isFlashOn
                binding.camera.mode = if (isFlashOn) Mode.VIDEO else Mode.PICTURE
                binding.textView2.setText(if (isFlashOn) R.string.capture_photo else R.string.capture_video)
            }
            else -> ClickHandler(7, target).onClick(view)
        }
    }
}
