/*
 * Runs one of several click behaviours, chosen by the integer action, using three untyped
 * constructor arguments whose meaning and types depend on that action. Each branch casts firstArg,
 * secondArg and thirdArg to the types it expects, so a caller must pair an action number with
 * arguments of exactly those types in that order; a mismatch fails only when the view is clicked.
 * Branches open screens through intents, show download, date, time or dial dialogs, start a PDF
 * request whose result reaches a LiveData observer, or update a QuestionModel and notify the
 * static callbacks held by QuestionBinder. The listener itself holds only its four immutable
 * constructor values.
 */
package app.callbacks

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import app.databinding.AdvanceConstRowBinding
import app.databinding.BaseQuestionDateBinding
import app.databinding.EditQuestionBinding
import app.databinding.ImageRowBindingBase
import app.databinding.QuestionInputBinding5
import app.databinding.QuestionTagsBinding
import app.feedback.handlers.QuestionDialogs
import app.feedbackdetail.FeedbackDetailGroupQuestionAdapter
import app.feedbackdetail.FeedbackDetailFragment
import app.feedbackdetail.PdfResponseCallback
import app.home.ResultObserver
import app.network.AuthApiClient
import app.questions.QuestionBinder
import app.listeners.BackClickListener
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.MediaModel
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.data.ResponseModelPDF
import com.talvatec.mia.R
import java.io.File
import java.io.UnsupportedEncodingException
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.IntRef
import retrofit2.Call

/**
 * The arguments are typed Any? so one class can serve every action; a null argument is accepted
 * only where the branch casts to a nullable type, which is secondArg in action 5 and in the
 * default branch, and any other null fails its cast on click.
 */
class ClickActionListener2(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is used only in action 10 and the default branch, both through !!, so those
     * two need a non-null view; every other branch ignores it.
     */
    override fun onClick(view: View?) {
        when (action) {
            // Opens the read-history screen for one report, but only when a network is available.
            0 -> {
                val activity = firstArg as ActionChatListActivity
                val finalBottomSheetDialog = secondArg as BottomSheetDialog
                val modelRowInOut = thirdArg as OutDataModel
                // Offline, the message is shown and the bottom sheet is left open; the sheet is
                // dismissed only on the online path.
                if (!AppUtils.isNetworkAvailable(activity.thisActivity)) {
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE,
                        activity.thisActivity,
                        null,
                        activity.resources.getString(
                            R.string.app_name
                        ),
                        activity.resources.getString(
                            R.string.msg_internet_unavailable_msg
                        ),
                        false
                    )
                } else {
                    finalBottomSheetDialog.dismiss()
                    val intent = Intent(
                        activity.thisActivity,
                        FormReadHistoryActivity::class.java
                    )
                    // The history screen receives two extras: the row's report id and the hosting
                    // activity's own type.
                    intent.putExtra(AppConstants.REPORT_ID_KEY, modelRowInOut.reportId)
                    intent.putExtra(
                        AppConstants.ACTIVITY_TYPE_KEY,
                        activity.activityType
                    )
                    activity.startActivity(intent)
                }
            }
            // An empty pathIs means fileName is treated as a local file path and opened directly;
            // otherwise pathIs is a URL prefix and the file name is appended to it.
            1 -> {
                val pathIs = firstArg as String
                val finalAdapter = secondArg as ActionDetailAdapter
                val fileName: String = thirdArg as String
                if (TextUtils.isEmpty(pathIs)) {
                    AppUtils.openFile(finalAdapter.activity, File(fileName))
                } else {
                    try {
                        // Spaces become %20 only in the URL; the trimmed, unencoded name is what
                        // the dialog gets as the file name. For example, pathIs "base/" and
                        // fileName " my doc.pdf" give the URL "base/my%20doc.pdf" and the name "my
                        // doc.pdf".
                        Log.i(
                            "iscancel",
                            fileName.trim().replace(" ", "%20")
                        )
                        AppUtils.showNamedDownloadDialog(
                            finalAdapter.activity,
                            pathIs + fileName.trim().replace(" ", "%20"),
                            fileName.trim()
                        )
                    } catch (e: Exception) {
                        // Any exception while building or showing the dialog is only printed, so
                        // the click then has no visible effect.
                        e.printStackTrace()
                    }
                }
            }
            // Shows the comparison dialog for an advanced-condition row, passing the row's
            // selection view and its two compare-value views together with the question.
            2 -> {
                val mActivity = firstArg as Context
                val mHolder = secondArg as AdvanceConstRowBinding
                val mQuestionModel = thirdArg as QuestionModel
                QuestionDialogs.showPiDialog(
                    mActivity,
                    mHolder.selection,
                    mHolder.compareValue1,
                    mHolder.compareValue2,
                    "19",
                    mQuestionModel
                )
            }
            // Builds the download URL the same way as action 1, but the prefix comes from the
            // question's getURL() instead of a separate argument.
            3 -> {
                val filePath = firstArg as String
                val finalQuestionModel = secondArg as QuestionModel
                val finalFeedbackAdapter = thirdArg as FeedbackDetailGroupQuestionAdapter
                try {
                    Log.i(
                        "iscancel",
                        filePath.trim().replace(" ", "%20")
                    )
                    // Signature questions skip the dialog entirely, so for them the click only
                    // writes the log line.
                    if (!finalQuestionModel.isSignature) AppUtils.showNamedDownloadDialog(
                        finalFeedbackAdapter.activity,
                        finalQuestionModel.getURL() + filePath.trim().replace(" ", "%20"),
                        filePath.trim()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // reportId and isOut arrive as Ref boxes, so the values sent are those held at click
            // time, not when the listener was created.
            4 -> {
                val fragment = firstArg as FeedbackDetailFragment
                val reportId = secondArg as IntRef
                val isOut = thirdArg as BooleanRef
                val activity: Activity? = fragment.mActivity
                if (activity != null) {
                    if (!AppUtils.isNetworkAvailable(activity)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_TYPE,
                            activity,
                            null,
                            activity.resources.getString(R.string.app_name),
                            activity.resources
                                .getString(R.string.msg_internet_unavailable_msg),
                            false
                        )
                    } else {
                        // The loading dialog manager is a shared instance created lazily on first
                        // use; creating it here ensures show() has a receiver. This branch never
                        // hides it.
                        if (LoadingDialogManager.Companion.instance == null) {
                            LoadingDialogManager.Companion.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.Companion.instance!!.show(
                            activity
                        )
                        // The question flag is true only when the stored activity-type preference
                        // equals 1; when the preference is absent the default 0 makes it false.
                        val question: Boolean =
                            (AppUtils.getPreference(
                                fragment.activity,
                                AppConstants.ACTIVITY_TYPE_KEY,
                                0
                            ) as Int) == 1
                        // The request and the observer are set up only when the fragment has a
                        // view model.
                        if (fragment.viewModel != null) {
                            // Request the report PDF and let the observer handle the response
                            val pdfLiveData = MutableLiveData<ResponseModelPDF>()
                            // Without an API client or web service, no call is enqueued, but the
                            // observer below is still attached to the new LiveData.
                            val webServiceAPI: WebServiceAPI? = AuthApiClient.instance?.webService
                            if (webServiceAPI != null) {
                                val pdf: Call<ResponseModelPDF>? =
                                    webServiceAPI.getPDF(reportId.element, question, false, isOut.element)
                                // pdfLiveData is handed to PdfResponseCallback, which is the only
                                // writer for it in this branch.
                                pdf?.enqueue(PdfResponseCallback(pdfLiveData))
                            }
                            // A fresh LiveData is created on each click, so each observer receives
                            // only the response to its own request, and observation follows the
                            // fragment's lifecycle.
                            pdfLiveData.observe(
                                fragment,
                                ResultObserver(
                                    3,
                                    activity,
                                    fragment
                                )
                            )
                        }
                    }
                }
            }
            // Opens the seen-client screen for the row's contact; offline it shows the
            // online-required message, read from the fragment's resources, instead.
            5 -> {
                val fragment = firstArg as FeedbackDetailFragment
                val finalBottomSheetDialog = secondArg as BottomSheetDialog?
                val modelRowInOut = thirdArg as OutDataModel
                val activity: Activity? = fragment.mActivity
                if (activity != null) {
                    if (!AppUtils.isNetworkAvailable(activity)) {
                        AppUtils.showMessageOnUi(
                            AppConstants.MESSAGE_TYPE,
                            activity,
                            null,
                            fragment.resources.getString(R.string.app_name),
                            fragment.resources.getString(R.string.msg_common_online),
                            false
                        )
                    } else {
                        // The bottom sheet is optional here, since the cast above is nullable;
                        // with no sheet the screen still opens.
                        if (finalBottomSheetDialog != null) finalBottomSheetDialog.dismiss()
                        val intent1 = Intent(activity, SeenClientActivity::class.java)
                        intent1.putExtra(
                            AppConstants.CONTACT_MASTER_ID_KEY,
                            modelRowInOut.contactMasterId
                        )
                        intent1.putExtra(AppConstants.FROM_NOTIFICATION_KEY, true)
                        // IS_GROUP_KEY is true only for a non-blank group name; null, empty and
                        // whitespace-only names all give false.
                        val contactGropName = modelRowInOut.contactGropName
                        intent1.putExtra(
                            AppConstants.IS_GROUP_KEY,
                            !(contactGropName == null || contactGropName.isBlank())
                        )
                        // The establishment id is sent in its toString() form, so it travels as a
                        // String extra rather than as a number.
                        intent1.putExtra(
                            AppConstants.ESTABLISHMENT_ID_KEY,
                            modelRowInOut.establishmentId.toString()
                        )
                        intent1.putExtra(AppConstants.REPORT_ID_KEY, modelRowInOut.reportId)
                        // Launched through the app's slide helper instead of a plain
                        // startActivity, and FROM_NOTIFICATION_KEY is always set to true for this
                        // path.
                        AppUtils.startActivityWithSlide(activity, intent1)
                    }
                }
            }
            // Shows a date picker tied to the date question's edit text, passing false as the
            // final flag.
            6 -> {
                val mBinder = firstArg as BaseQuestionDateBinding
                val finalMActivity = secondArg as Context
                val finalQuestionModel = thirdArg as QuestionModel
                AppUtils.showDatePickerWithListener(
                    finalMActivity,
                    mBinder.editText, finalQuestionModel, false
                )
            }
            // Handles a click on an edit question's date answer. The upload callback, if
            // registered, is notified first, before any picker is shown.
            7 -> {
                val finalQuestionModel = firstArg as QuestionModel
                val mBinder = secondArg as EditQuestionBinding
                val finalMActivity = thirdArg as Context

                if (QuestionBinder.uploadCallback != null) {
                    QuestionBinder.uploadCallback!!.onQuestionChanged(finalQuestionModel)
                }
                // Questions with a non-empty tender type get a range picker fed from the shared
                // AppConstants dates; a null or empty type falls through to the plain edit-date
                // picker.
                if (finalQuestionModel.tenderQuestionType != null && finalQuestionModel.tenderQuestionType != "") {
                    if (finalQuestionModel.tenderQuestionType == AppConstants.tenderTypeA) {
                        // Together, the three alternatives reduce to dateD != "", so any non-empty
                        // dateD wins; otherwise dateE and then dateF are tried as the fourth
                        // argument. For example, D="", E="" and F set reaches the dateF branch,
                        // and all empty passes two empty strings. These checks compare with ""
                        // exactly, so a whitespace-only dateD still counts as set.
                        if (!AppConstants.dateD.isBlank() && !AppConstants.dateE.isBlank() && !AppConstants.dateF.isBlank()
                            || AppConstants.dateD != "" && AppConstants.dateE != ""
                            || AppConstants.dateD != "" && AppConstants.dateE == ""
                        ) {
                            AppUtils.showDateRangePicker(
                                finalMActivity,
                                mBinder.answerText,
                                "",
                                AppConstants.dateD,
                                AppConstants.tenderTypeA
                            )
                        } else if (AppConstants.dateD == "" && AppConstants.dateE != "") {
                            AppUtils.showDateRangePicker(
                                finalMActivity,
                                mBinder.answerText,
                                "",
                                AppConstants.dateE,
                                AppConstants.tenderTypeA
                            )
                        } else if (AppConstants.dateF != "" && AppConstants.dateD == "" && AppConstants.dateE == "") {
                            AppUtils.showDateRangePicker(
                                finalMActivity,
                                mBinder.answerText,
                                "",
                                AppConstants.dateF,
                                AppConstants.tenderTypeA
                            )
                        } else AppUtils.showDateRangePicker(
                            finalMActivity,
                            mBinder.answerText,
                            "",
                            "",
                            AppConstants.tenderTypeA
                        )
                    } else if (finalQuestionModel.tenderQuestionType == AppConstants.tenderTypeB) {
                        // dateC goes into the third argument and dateE into the fourth, each
                        // replaced by "" when blank, so the four branches cover every blank and
                        // non-blank combination of the two.
                        if (!AppConstants.dateC.isBlank() && !AppConstants.dateE.isBlank()) {
                            AppUtils.showDateRangePicker(
                                finalMActivity,
                                mBinder.answerText,
                                AppConstants.dateC,
                                AppConstants.dateE,
                                AppConstants.tenderTypeB
                            )
                        } else if (AppConstants.dateC.isBlank() && !AppConstants.dateE.isBlank()) {
                            AppUtils.showDateRangePicker(
                                finalMActivity,
                                mBinder.answerText,
                                "",
                                AppConstants.dateE,
                                AppConstants.tenderTypeB
                            )
                        } else if (!AppConstants.dateC.isBlank() && AppConstants.dateE.isBlank()) {
                            AppUtils.showDateRangePicker(
                                finalMActivity,
                                mBinder.answerText,
                                AppConstants.dateC,
                                "",
                                AppConstants.tenderTypeB
                            )
                        } else AppUtils.showDateRangePicker(
                            finalMActivity,
                            mBinder.answerText,
                            "",
                            "",
                            AppConstants.tenderTypeB
                        )
                    } else if (finalQuestionModel.tenderQuestionType == AppConstants.tenderTypeC) {
                        // A non-blank dateD is passed whatever dateC holds; dateC is used only
                        // when dateD is blank. Both go into the third argument, and the fourth is
                        // always empty.
                        if (!AppConstants.dateC.isBlank() && !AppConstants.dateD.isBlank()
                            || AppConstants.dateC.isBlank() && !AppConstants.dateD.isBlank()
                        ) {
                            AppUtils.showDateRangePicker(
                                finalMActivity,
                                mBinder.answerText,
                                AppConstants.dateD,
                                "",
                                AppConstants.tenderTypeC
                            )
                        } else if (!AppConstants.dateC.isBlank() && AppConstants.dateD.isBlank()) {
                            AppUtils.showDateRangePicker(
                                finalMActivity,
                                mBinder.answerText,
                                AppConstants.dateC,
                                "",
                                AppConstants.tenderTypeC
                            )
                        } else AppUtils.showDateRangePicker(
                            finalMActivity,
                            mBinder.answerText,
                            "",
                            "",
                            AppConstants.tenderTypeC
                        )
                    } else if (finalQuestionModel.tenderQuestionType == AppConstants.tenderTypeD) {
                        // dateC, when non-blank, is the only date passed for this type. A tender
                        // type matching none of A to D opens no picker, though the answer is still
                        // marked edited below.
                        if (!AppConstants.dateC.isBlank()) {
                            AppUtils.showDateRangePicker(
                                finalMActivity,
                                mBinder.answerText,
                                AppConstants.dateC,
                                "",
                                AppConstants.tenderTypeD
                            )
                        } else AppUtils.showDateRangePicker(
                            finalMActivity,
                            mBinder.answerText,
                            "",
                            "",
                            AppConstants.tenderTypeD
                        )
                    }
                } else {
                    // The non-tender path uses the edit-specific date picker on the same answer
                    // text view.
                    AppUtils.showDatePickerForEdit(
                        finalMActivity,
                        mBinder.answerText
                    )
                }
                // Runs on every path of this branch, including a tender type for which no picker
                // was opened.
                QuestionBinder.markAnswerEdited(
                    mBinder.answerText,
                    finalQuestionModel
                )
            }
            // Same order as action 7 for a time question: notify the upload callback, open the
            // time picker on the edit text, then mark the answer edited.
            8 -> {
                val questionModel = firstArg as QuestionModel
                val binder = secondArg as QuestionInputBinding5
                val finalMActivity = thirdArg as Context

                if (QuestionBinder.uploadCallback != null) {
                    QuestionBinder.uploadCallback!!.onQuestionChanged(questionModel)
                }
                AppUtils.showTimePicker(
                    finalMActivity,
                    binder.editText,
                    questionModel
                )
                QuestionBinder.markAnswerEdited(binder.editText, questionModel)
            }
            // Handles a click on an image row's media item.
            9 -> {
                val mBinding = firstArg as ImageRowBindingBase
                val finalQuestionModel = secondArg as QuestionModel
                val finalMedia = thirdArg as MediaModel
                try {
                    // The media URL is stored as the question's imagePath before the loader is
                    // called, so the loader sees it; the assignment stays even when no loader is
                    // registered.
                    finalQuestionModel.imagePath = finalMedia.url
                    if (QuestionBinder.imageLoader != null) {
                        QuestionBinder.imageLoader!!.onImageClick(finalQuestionModel)
                    }
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
            // The clicked view is the chosen tag inside the tag layout.
            10 -> {
                val finalQuestionModel = firstArg as QuestionModel
                val binder = secondArg as QuestionTagsBinding
                val optionsModel = thirdArg as QuestionOptionsModel
                // The value returned by selectRadioOption replaces the question's answer before
                // the answer callback runs, so the refresh sees the new selection.
                finalQuestionModel.answer = AppUtils.selectRadioOption(
                    binder.tagLayout, view!!, optionsModel
                )
                // The answer callback is optional; with none registered the answer is still stored
                // and marked edited.
                if (QuestionBinder.answerCallback != null) QuestionBinder.answerCallback!!.refreshQuestion(
                    finalQuestionModel
                )
                QuestionBinder.markAnswerEdited(
                    binder.tagLayout, finalQuestionModel
                )
            }
            // All three arguments must be non-null; they are passed through unchanged.
            11 ->
                TransparentAddGroupActivity.launchDocumentPicker(
                    firstArg as TransparentAddGroupActivity,
                    secondArg as Dialog,
                    thirdArg as Activity
                )
            // Dismisses the dialog first and then asks the system dialer to show the number.
            // ACTION_DIAL only pre-fills the number and places no call itself.
            12 -> {
                val dialog1 = firstArg as Dialog
                val finalCellNo: String = secondArg as String
                val finalActivity = thirdArg as Activity
                dialog1.dismiss()
                val intent2 = Intent(Intent.ACTION_DIAL)
                // The number is put into the tel: URI as given, with no trimming or encoding; for
                // example, "12 34" becomes "tel:12 34".
                intent2.data = Uri.parse("tel:$finalCellNo")
                // When no app can handle the dial intent, the exception is caught and a message is
                // shown instead; the dialog is already dismissed either way.
                try {
                    finalActivity.startActivity(intent2)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    AppUtils.showMessageOnUi(
                        AppConstants.MESSAGE_TYPE,
                        finalActivity,
                        null,
                        finalActivity.resources.getString(R.string.app_name),
                        finalActivity.resources.getString(R.string.msg_call_appnotinstall),
                        false
                    )
                }
            }
            else -> {
                // Any action value outside 0 to 12 lands here: dismiss the dialog, then forward
                // the clicked view and the text view to the back listener, with null as the middle
                // argument.
                val dialog = firstArg as Dialog
                val listener = secondArg as BackClickListener?
                val textView = thirdArg as AppCompatTextView
                dialog.dismiss()
                // A null listener leaves only the dismissal.
                listener?.onClick(view!!, null, textView)
            }
        }
    }
}
