/*
 * Handles the remove and attach actions on a question's attachment row in the transparent
 * add-group screen. Removal first asks for confirmation and passes the question and item position
 * to RemoveMediaConfirmListener, which does the removal. Attaching stores the question on the
 * activity as mAttachQuestionModel. It then either launches the signature screen for signature
 * questions or shows a centred dialog with camera, attachment and image choices, each wired to its
 * own listener.
 */
package app.questions

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.callbacks.ActionClickListener2
import app.callbacks.ClickActionListener2
import app.callbacks.DismissClickListener
import app.contact.RowClickListener
import app.listener.AttachmentActionListener
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.SignatureActivity
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.app.magnitudegoldkotlin.utils.FlowLayout
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class QuestionActionHandler(private val activity: TransparentAddGroupActivity) : AttachmentActionListener{
    override fun onRemoveClick(position: Int, model: QuestionModel) {
        // Nothing is removed here; the removal runs only if the confirm listener accepts the tap.
        AppUtils.showMessageOnUi(
            AppConstants.MESSAGE_TYPE_CONFIRM,
            activity.mActivity,
            RemoveMediaConfirmListener(activity, model, position),
            "",
            activity.resources.getString(R.string.removeimage),
            false
        )
    }

    override fun onAttachmentClick(position: Int, layout: FlowLayout, model: QuestionModel) {
        val isSignature=model.isSignature
        if (isSignature) {
            // Both branches store the question on the activity before anything is launched or
            // shown.
            activity.mAttachQuestionModel=model
            val mContext = activity.mActivity
            val intent = Intent(mContext, SignatureActivity::class.java)
            intent.putExtra(AppConstants.KEY_QUESTION_ID, model.questionId)
            intent.putExtra(AppConstants.KEY_QUESTION_TITLE, model.questionTitle)
            // The signature screen is started through the activity's cameraLauncher, so its result
            // arrives through the same launcher as camera results.
            activity.cameraLauncher.launch(intent)
        } else {
            val mContext = activity.mActivity
            activity.mAttachQuestionModel=model
            val attachmentDialog = Dialog(mContext, R.style.Theme_Dialog)
            attachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            attachmentDialog.window!!.setGravity(Gravity.CENTER)
            attachmentDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attachmentDialog.setContentView(R.layout.dialog_selectattachment)
            // Outside touches do not close the dialog; the close icon and the three choices are
            // the ways out.
            attachmentDialog.setCanceledOnTouchOutside(false)
            val headertext = attachmentDialog.findViewById<TextView>(R.id.dialog_header_txtHeader)
            val closebtn = attachmentDialog.findViewById<ImageView>(R.id.dialog_header_imgclose)
            val txtcamera = attachmentDialog.findViewById<TextView>(R.id.tv_camera_dialog)
            val txtattachment =
                attachmentDialog.findViewById<TextView>(R.id.tv_attachment_dialog)
            val txtimage = attachmentDialog.findViewById<TextView>(R.id.tv_image_dialog)
            headertext.text = activity.resources.getString(R.string.seenclient_attchmetheader)
            closebtn.setOnClickListener(DismissClickListener(attachmentDialog, 2))
            // The numeric arguments 2, 5, 11 and 7 are passed to each listener as given, and the
            // camera choice also receives the row position.
            txtcamera.setOnClickListener(RowClickListener(position, 5, activity, attachmentDialog))
            txtattachment.setOnClickListener(ClickActionListener2(activity, attachmentDialog, mContext, 11))
            txtimage.setOnClickListener(ActionClickListener2(activity, attachmentDialog, mContext, 7))
            attachmentDialog.show()
        }
    }
}
