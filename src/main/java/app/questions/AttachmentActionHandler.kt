/*
 * Routes three kinds of question-row actions to the owning fragment: removing attached media,
 * opening a question's selection screen, and attaching a signature or other media. Each entry
 * point first calls fragment.prepareForQuestionAction(). It then either shows a dialog or launches
 * an activity through one of the fragment's result launchers, so results return to the fragment
 * and not to this class. The question being attached is stored in fragment.mAttachQuestionModel
 * before the signature screen or media dialog opens. Selection screens get the whole question as
 * JSON when the network is available, and separate id, type, answer and box extras when it is not.
 */
package app.questions

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.callbacks.ClickActionListener
import app.callbacks.BoundClickListener
import app.callbacks.DialogDismissListener
import app.callbacks.SwitchClickListener2
import app.listener.AttachmentActionListener
import app.callbacks.QuestionCallback
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity
import com.app.magnitudegoldkotlin.ui.seenclient.MultiSelectionActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.app.magnitudegoldkotlin.ui.seenclient.SignatureActivity
import com.app.magnitudegoldkotlin.utils.FlowLayout
import com.google.gson.Gson
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R
import app.notificationlist.ActionClickListener

/**
 * Handles attachment-related actions (show dialog, open question, remove confirm).
 */
class AttachmentActionHandler(
    private val fragment: SeenClientFragment
) : AttachmentActionListener, QuestionCallback {

    /**
     * Chooses the confirmation text by whether the question is a signature, then shows a remove
     * dialog. The removal itself is handed to MediaRemoveListener, which is built with the
     * fragment, the question and the row position.
     */
    override fun onRemoveClick(position: Int, question: QuestionModel) {
        fragment.prepareForQuestionAction()
        // The !! throws NullPointerException when the fragment has no activity at this point.
        val activity = fragment.mActivity!!
        val message = if (question.IsSignature) {
            fragment.resources.getString(R.string.remove_signature)
        } else {
            fragment.resources.getString(R.string.removeimage)
        }
        AppUtils.showMessageOnUi(
            AppConstants.REMOVE_DIALOG, activity,
            MediaRemoveListener(fragment, question, position), "", message, false
        )
    }

    /**
     * Picks one of three paths by questionTypeId: multi-select, contact, or any other type. Each
     * path launches through a different fragment launcher (multiSelectionLauncher,
     * assignContactLauncher or activityLauncher, singleSelectLauncher), so each screen's result is
     * delivered to that launcher's own callback.
     */
    override fun onQuestionSelected(queModel: QuestionModel) {
        try {
            fragment.prepareForQuestionAction()
            if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_MULTI_SELECT) {
                val intent = Intent(fragment.mActivity, MultiSelectionActivity::class.java)
                // Online, the whole question is serialized with Gson into one extra. Offline, only
                // id, type id, answer and box id are sent, so the receiving screen has to accept
                // both forms.
                if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                    val questionModelStr = Gson().toJson(queModel)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, questionModelStr)
                } else {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                // Title and edit mode are added in both the online and offline cases.
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_EDIT_MODE, fragment.isEditMode)
                fragment.multiSelectionLauncher.launch(intent)
            } else if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_CONTACT) {
                // The contact-assign screen opens only when IsUsingasDR is true and IsAssign
                // equals 1. For example, IsAssign 0 or 2 falls through to the multi-select screen
                // via activityLauncher.
                if (queModel.IsUsingasDR && queModel.IsAssign == 1) {
                    val intent = Intent(fragment.mActivity, AssignToContactSelectActivity::class.java)
                    if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                        val questionModelStr = Gson().toJson(queModel)
                        intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, questionModelStr)
                    } else {
                        intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                        intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                        intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                        intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                    }
                    // The selected contact is sent as its own JSON extra only when one exists.
                    // This path sends no title extra.
                    if (queModel.selectedContactModel != null) {
                        val selectedContactModelStr = Gson().toJson(queModel.selectedContactModel)
                        intent.putExtra(AppConstants.KEY_SELECTED_CONTACT, selectedContactModelStr)
                    }
                    intent.putExtra(AppConstants.EXTRA_EDIT_MODE, fragment.isEditMode)
                    fragment.assignContactLauncher.launch(intent)
                } else {
                    val intent = Intent(fragment.mActivity, MultiSelectionActivity::class.java)
                    if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                        val questionModelStr = Gson().toJson(queModel)
                        intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, questionModelStr)
                    } else {
                        intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                        intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                        intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                        intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                    }
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                    intent.putExtra(AppConstants.EXTRA_EDIT_MODE, fragment.isEditMode)
                    fragment.activityLauncher.launch(intent)
                }
            } else {
                // Default path for every other type. Offline it also sends IsSingleSelect, which
                // the other offline paths leave out, and the result returns through
                // singleSelectLauncher.
                val intent = Intent(fragment.mActivity, MultiSelectionActivity::class.java)
                if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                    val questionModelStr = Gson().toJson(queModel)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_JSON, questionModelStr)
                } else {
                    intent.putExtra(AppConstants.EXTRA_QUESTION_ID, queModel.questionId)
                    intent.putExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, queModel.questionTypeId)
                    intent.putExtra(AppConstants.EXTRA_ANSWER, queModel.answer)
                    intent.putExtra(AppConstants.EXTRA_IS_SINGLE_SELECT, queModel.IsSingleSelect)
                    intent.putExtra(AppConstants.EXTRA_BOX_ID, queModel.boxId)
                }
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, queModel.questionTitle)
                intent.putExtra(AppConstants.EXTRA_EDIT_MODE, fragment.isEditMode)
                fragment.singleSelectLauncher.launch(intent)
            }
        } catch (exp: Exception) {
            // Any exception while building or launching is printed and swallowed, so no screen
            // opens and the caller gets no signal.
            exp.printStackTrace()
        }
    }

    /**
     * Signature questions allow at most one stored signature. Other questions open a media chooser
     * dialog, and type reaches only the camera option's listener.
     */
    override fun onAttachmentClick(type: Int, parentLayout: FlowLayout, question: QuestionModel) {
        fragment.prepareForQuestionAction()
        val isSignature = question.IsSignature
        if (isSignature == true) {
            // Recorded on the fragment before the check, so it is set even when the toast blocks
            // the launch.
            fragment.mAttachQuestionModel = question
            // reportId is set to 0 on the shared question object before its map key is built
            // below.
            question.reportId = 0
            // A media entry already stored under this question's key means a signature exists and
            // shows a toast instead. A null or empty map means there is none, and the signature
            // screen opens.
            if (AppUtils.getMediaByQuestion() != null && AppUtils.getMediaByQuestion().isNotEmpty()
                && AppUtils.getMediaByQuestion().containsKey(AppUtils.buildQuestionKey(question))
            ) {
                Toast.makeText(
                    fragment.mActivity!!, fragment.mActivity!!.resources
                        .getString(R.string.you_can_set_one_signature), Toast.LENGTH_SHORT
                ).show()
            } else {
                // Only the question id and title go to the signature screen. Its result returns
                // through signatureLauncher.
                val intent = Intent(fragment.mActivity, SignatureActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_QUESTION_ID, question.questionId)
                intent.putExtra(AppConstants.EXTRA_QUESTION_TITLE, question.questionTitle)
                fragment.signatureLauncher.launch(intent)
            }
        } else {
            val activity = fragment.mActivity
            // Without an activity the dialog cannot be built, so the tap does nothing and
            // mAttachQuestionModel is left as it was.
            if (activity != null) {
                fragment.mAttachQuestionModel = question
                // The dialog has no title, is centered, and has a transparent window background,
                // so only the layout's own background shows. Touching outside does not cancel it,
                // and the close icon is wired to DialogDismissListener.
                val dialog2 = Dialog(activity, R.style.Theme_Dialog)
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog2.window!!.setGravity(Gravity.CENTER)
                dialog2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog2.setContentView(R.layout.dialog_media_selection)
                dialog2.setCanceledOnTouchOutside(false)
                val header = dialog2.findViewById<TextView>(R.id.dialog_header_txtHeader)
                header.text = fragment.resources.getString(R.string.seenclient_attchmetheader)
                val closeImgtxtbtn = dialog2.findViewById<ImageView>(R.id.dialog_header_imgclose)
                closeImgtxtbtn.setOnClickListener(DialogDismissListener(dialog2, 2))
                val cameratxtbtn = dialog2.findViewById<TextView>(R.id.tv_camera_dialog)
                val attachmenttxtbtn = dialog2.findViewById<TextView>(R.id.tv_attachment_dialog)
                val imagetxtbtn = dialog2.findViewById<TextView>(R.id.tv_image_dialog)
                val videoBtn = dialog2.findViewById<TextView>(R.id.tv_video_dialog)
                // Outside edit mode all four options stay visible. In edit mode, IsRonAI true or
                // isOverlayImage true leaves only the camera option. For example, IsRonAI false
                // with isOverlayImage false keeps all four.
                if (fragment.isEditMode) {
                    if (!fragment.mAttachQuestionModel.IsRonAI) {
                        if (fragment.mAttachQuestionModel.isOverlayImage) {
                            attachmenttxtbtn.visibility = View.GONE
                            imagetxtbtn.visibility = View.GONE
                            videoBtn.visibility = View.GONE
                        }
                    } else {
                        attachmenttxtbtn.visibility = View.GONE
                        imagetxtbtn.visibility = View.GONE
                        videoBtn.visibility = View.GONE
                    }
                }
                // Each option's listener is built with the dialog and the fragment. The camera and
                // attachment listeners also get the activity, and only the camera listener gets
                // type.
                cameratxtbtn.setOnClickListener(
                    ActionClickListener(dialog2, activity, type, fragment, 1)
                )
                attachmenttxtbtn.setOnClickListener(
                    BoundClickListener(dialog2, fragment, activity, 5)
                )
                imagetxtbtn.setOnClickListener(ClickActionListener(13, dialog2, fragment))
                videoBtn.setOnClickListener(SwitchClickListener2(dialog2, fragment))
                dialog2.show()
            }
        }
    }
}
