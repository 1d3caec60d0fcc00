/*
 * Handles the remove and attach actions on question attachments of the add-contact screen. A
 * remove tap shows a confirmation message, and the answer goes to a RemoveMediaListener built for
 * the same question and position. An attach tap on a signature question opens the signature
 * screen. On any other question it opens a dialog with three choices, each wired to a listener
 * given the activity and the dialog. Both attach paths store the question in the activity's
 * mAttachQuestionModel before anything opens, so that field always holds the question last tapped.
 */
package app.ui.addcontact

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.listener.AttachmentActionListener
import app.callbacks.ActivityActionClickListener
import clicks.DialogActionClickListener
import app.callbacks.QuestionClickListener
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SignatureActivity
import com.app.magnitudegoldkotlin.utils.FlowLayout
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.util.AppConstants
import app.util.AppUtils
import app.callbacks.DialogDismissListener

class AttachmentListener(private val activity: AddContactActivity) : AttachmentActionListener {

    /**
     * Nothing is removed here; the media at position is deleted only when the user confirms in the
     * message dialog.
     */
    override fun onRemoveClick(position: Int, model: QuestionModel) {
        activity.apply {
            val message = resources.getString(R.string.removeimage)
            AppUtils.showMessageOnUi(
                AppConstants.REQUEST_REMOVE_IMAGE,
                mActivity!!,
                RemoveMediaListener(activity, model, position),
                "",
                message,
                false
            )
        }
    }

    override fun onAttachmentClick(position: Int, layout: FlowLayout, model: QuestionModel) {
        if (model.isSignature) {
            activity.mAttachQuestionModel = model
            val intent = Intent(activity.mActivity!!, SignatureActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_QUESTION_ID, model.questionId)
            intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, model.questionTitle)
            // The signature screen's result comes back through cameraLauncher rather than through
            // a launcher of its own.
            activity.cameraLauncher.launch(intent)
        } else {
            val context = activity.mActivity!!
            activity.mAttachQuestionModel = model
            val dialog = Dialog(context, R.style.Theme_Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setGravity(Gravity.CENTER)
            // A background of color 0 is fully transparent, so only the dialog layout's own
            // drawing shows around the content.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            dialog.setContentView(R.layout.dialog_selectattachment)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A touch outside the dialog does not close it; the header's close icon dismisses it
            // through DialogDismissListener.
            dialog.setCanceledOnTouchOutside(false)
            (dialog.findViewById<View>(R.id.dialog_header_txtHeader) as TextView).text =
                activity.resources.getString(R.string.seenclient_attchmetheader)
            (dialog.findViewById<View>(R.id.dialog_header_imgclose) as ImageView).setOnClickListener(
                DialogDismissListener(dialog, 0)
            )

            // Camera
            val cameraClick = dialog.findViewById<View>(R.id.tv_camera_dialog) as TextView
            // Only the camera choice receives the tapped position; the other two choices get the
            // context in its place.
            cameraClick.setOnClickListener(
                ActivityActionClickListener(
                    position,
                    1,
                    activity,
                    dialog
                )
            )
            dialog.findViewById<TextView>(R.id.tv_attachment_dialog)
                .setOnClickListener(DialogActionClickListener(activity, dialog, context, 1))
            dialog.findViewById<TextView>(R.id.tv_image_dialog)
                .setOnClickListener(QuestionClickListener(activity, dialog, context, 1))
            dialog.show()
        }
    }
}
