/*
 * Handles the results of several network calls in one LiveData Observer that branches on the
 * integer kind given at construction. Kind 0 applies a new activity order, and kind 1 stores
 * capture questions, contact questions and offline contacts before it either chains a follow-up
 * request or opens the form. Kind 2 continues an offline status sync, kind 3 offers a report PDF
 * for download, and any other kind reports a transfer outcome. The owner and extra fields are cast
 * to the types each branch expects, so a kind that does not match the objects passed in throws
 * ClassCastException inside onChanged. Every branch closes the shared LoadingDialogManager
 * singleton, creating it first when it is absent.
 */
package app.home

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.data.ContactStore
import app.database.DatabaseQueries
import app.database.OfflineCaptureStore
import app.databinding.MainScreenBindingBase
import app.feedbackdetail.FeedbackDetailFragment
import app.network.AuthApiClient
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity
import com.google.gson.JsonArray
import com.talvatec.data.ActivityModel
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ResponseModelPDF
import com.talvatec.mia.R
import java.io.File
import java.util.ArrayList

/**
 * The kind value fixes the types that owner and extra must hold. Kind 0 takes an
 * ActivityListFragment and the JsonArray that was sent, and kind 1 takes an ActivityListFragment
 * and the CaptureContactTellUsFormRequestModel that was sent. Kind 2 takes a FeedbackFragment and
 * a list of ModelReqStatus, kind 3 takes an Activity and a FeedbackDetailFragment, and every other
 * value takes a TransferActivity and a user name String.
 */
class ResultObserver(
    val kind: Int,
    val owner: Any?,
    val extra: Any?
) : Observer<Any?> {

    /**
     * The value o is whatever the observed LiveData emits. Kinds 0 and 1 cast it to a non-null
     * MainModel, so a null emission throws there, while the remaining branches accept null and
     * then only close the loader.
     */
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> { // ActivityListFragment — sequence update result
                // The JsonArray in extra is the request payload, so the SequenceId and ActivityId
                // values are read back from what was sent rather than from the response.
                val fragment = owner as ActivityListFragment
                val jsonArray = extra as JsonArray
                val responseModel = o as MainModel

                // When showServerMessage returns true the loader is closed at once. A successful
                // response closes it again below, so one response can dismiss twice.
                if (AppUtils.showServerMessage(
                        fragment.mActivity,
                        responseModel.Status,
                        responseModel.ErrorCode,
                        responseModel.ErrorText.toString()
                    )
                ) {
                    // The singleton is created lazily before every dismiss in this class, so
                    // dismiss never runs on a null instance.
                    if (LoadingDialogManager.instance == null)
                        LoadingDialogManager.instance = LoadingDialogManager()
                    LoadingDialogManager.instance?.dismiss(fragment.mActivity)
                }

                // The comparison is exact and case-sensitive, so any other Status text leaves the
                // list and the database untouched.
                if (responseModel.Status == "Success") {
                    // Items are paired by position: payload element i gives the sequence for
                    // adapter item i. The payload must therefore be built in the adapter's list
                    // order and must not be longer than mList, or get(i) throws.
                    for (i in 0 until jsonArray.size()) {
                        val sId: Int = jsonArray[i].asJsonObject["SequenceId"].asInt
                        val item = fragment.adapter?.mList?.get(i)
                        if (item != null) {
                            item.sequence = sId
                        }
                        // The Activity row whose ActivityId matches each payload element receives
                        // that element's SequenceId, which keeps the stored order the same as the
                        // adapter's. The !! throws when the application database is not open.
                        val db: SQLiteDatabase? = TalvaTecApp.database
                        for (i1 in 0 until jsonArray.size()) {
                            val query = "update Activity set Sequence=" + jsonArray[i1].asJsonObject["SequenceId"].asInt +
                                    " where ActivityId=" + jsonArray[i1].asJsonObject["ActivityId"].asInt
                            db!!.execSQL(query)
                        }
                    }

                    // The redraw comes after every item has its new sequence, so the list repaints
                    // once with the final order.
                    fragment.adapter?.notifyDataSetChanged()
                    AppUtils.showShortToast(fragment.mActivity, fragment.getString(R.string.activity_sequence_updated))
                    if (LoadingDialogManager.instance == null)
                        LoadingDialogManager.instance = LoadingDialogManager()
                    LoadingDialogManager.instance?.dismiss(fragment.mActivity)
                }
            }

            1 -> { // ActivityListFragment — capture/contact questions result
                val fragment = owner as ActivityListFragment
                val model = extra as CaptureContactTellUsFormRequestModel
                val responseModel = o as MainModel

                // This flag becomes true as soon as any CSV download starts. It then stops the
                // final dismiss near the end of this branch from closing the loader while a
                // download is under way.
                var hasDownloadedCsv = false

                if (AppUtils.showServerMessage(
                        fragment.mActivity,
                        responseModel.Status,
                        responseModel.ErrorCode,
                        responseModel.ErrorText.toString()
                    )
                ) {
                    if (LoadingDialogManager.instance == null)
                        LoadingDialogManager.instance = LoadingDialogManager()
                    LoadingDialogManager.instance?.dismiss(fragment.mActivity)
                }

                if (responseModel.Status == "Success") {
                    // Both identifiers are read from ActivityStore using the ActivityId of the
                    // request that was sent. The clientId is used later as the key for the saved
                    // capture questions.
                    val clientId = ActivityStore.getSeenClientId(model.ActivityId)
                    val activityContactQuestionId =
                        ActivityStore.getActivityContactQuestionId(model.ActivityId)
                    // Failures while reading or saving questions are caught and printed here. The
                    // contact questions, offline contacts and dates are still processed
                    // afterwards.
                    try {
                        // The stored capture questions are loaded before the new set is saved, so
                        // they reflect the state before this response.
                        if (responseModel.CaptureQuestions != null &&
                            !responseModel.CaptureQuestions.isEmpty()
                        ) {
                            // download attachments
                            val lstExistingQuestions = FormQuestionLoader.loadFormQuestions(
                                AppConstants.captureFormType, activityContactQuestionId, fragment.mActivity
                            )
                            // Questions come in three shapes: plain questions, repetitive groups
                            // (QuestionId 0, IsRepetitive and not IsSection) and sections
                            // (QuestionId 0 and IsSection). Every question of type 26 at any
                            // nesting level starts a download named from CsvPrefixKeySeen plus its
                            // QuestionId plus ".csv". For example, prefix "p_" and QuestionId 57
                            // give "p_57.csv".
                            for (questionModel in responseModel.CaptureQuestions) {
                                if (questionModel.QuestionTypeId == 26) {
                                    // A missing or empty prefix skips the download and leaves
                                    // hasDownloadedCsv unchanged, so the loader is still closed at
                                    // the end.
                                    if (responseModel.CsvPrefixKeySeen != null &&
                                        !TextUtils.isEmpty(responseModel.CsvPrefixKeySeen)
                                    ) {
                                        val fileName = responseModel.CsvPrefixKeySeen +
                                                questionModel.QuestionId + ".csv"
                                        hasDownloadedCsv = true
                                        AppUtils.downloadAttachment(
                                            questionModel.QuestionOptions,
                                            questionModel.QuestionId,
                                            fileName,
                                            fragment.mActivity
                                        )
                                    }
                                } else if (questionModel.QuestionId == 0 &&
                                    questionModel.IsRepetitive &&
                                    !questionModel.IsSection
                                ) {
                                    // Inside a repetitive group, the question list of each group
                                    // entry is scanned one level down.
                                    if (questionModel.GroupQuestions != null &&
                                        !questionModel.GroupQuestions.isEmpty()
                                    ) {
                                        for (groupQuestionModel in questionModel.GroupQuestions) {
                                            for (questionModelL3 in groupQuestionModel.Questions) {
                                                val activityQuestionModelL3 = questionModelL3
                                                if (activityQuestionModelL3.QuestionTypeId == 26) {
                                                    if (responseModel.CsvPrefixKeySeen != null &&
                                                        !TextUtils.isEmpty(responseModel.CsvPrefixKeySeen)
                                                    ) {
                                                        val fileName = responseModel.CsvPrefixKeySeen +
                                                                activityQuestionModelL3.QuestionId + ".csv"
                                                        hasDownloadedCsv = true
                                                        AppUtils.downloadAttachment(
                                                            activityQuestionModelL3.QuestionOptions,
                                                            activityQuestionModelL3.QuestionId,
                                                            fileName,
                                                            fragment.mActivity
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else if (questionModel.QuestionId == 0 &&
                                    questionModel.IsSection
                                ) {
                                    // A section holds LstQuestions, and each of those may itself
                                    // be repetitive. That can put a type 26 question four levels
                                    // below the top-level list.
                                    if (questionModel.SectionQuestions != null &&
                                        !questionModel.SectionQuestions.isEmpty()
                                    ) {
                                        for (sectionModel in questionModel.SectionQuestions) {
                                            for (questionModelL3 in sectionModel.LstQuestions) {
                                                // A repetitive question inside a section keeps its
                                                // children in SectionGroupQuestions, so these are
                                                // walked one level deeper.
                                                if (questionModelL3.IsRepetitive) {
                                                    for (groupQuestionModel in questionModelL3.SectionGroupQuestions) {
                                                        for (questionModelL4 in groupQuestionModel.Questions) {
                                                            val activityQuestionModelL4 =
                                                                questionModelL4
                                                            if (activityQuestionModelL4.QuestionTypeId == 26) {
                                                                if (responseModel.CsvPrefixKeySeen != null &&
                                                                    !TextUtils.isEmpty(
                                                                        responseModel.CsvPrefixKeySeen
                                                                    )
                                                                ) {
                                                                    val fileName = responseModel.CsvPrefixKeySeen +
                                                                            activityQuestionModelL4.QuestionId +
                                                                            ".csv"
                                                                    hasDownloadedCsv = true
                                                                    AppUtils.downloadAttachment(
                                                                        activityQuestionModelL4.QuestionOptions,
                                                                        activityQuestionModelL4.QuestionId,
                                                                        fileName,
                                                                        fragment.mActivity
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    // A non-repetitive question inside a section is
                                                    // checked directly, with the same file naming as at
                                                    // the top level.
                                                    if (questionModelL3.QuestionTypeId == 26) {
                                                        if (responseModel.CsvPrefixKeySeen != null &&
                                                            !TextUtils.isEmpty(responseModel.CsvPrefixKeySeen)
                                                        ) {
                                                            val fileName = responseModel.CsvPrefixKeySeen +
                                                                    questionModelL3.QuestionId +
                                                                    ".csv"
                                                            hasDownloadedCsv = true
                                                            AppUtils.downloadAttachment(
                                                                questionModelL3.QuestionOptions,
                                                                questionModelL3.QuestionId,
                                                                fileName,
                                                                fragment.mActivity
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            if (lstExistingQuestions.isNotEmpty()) {
                                for (existingQuestionModel in lstExistingQuestions) {
                                    if (responseModel.CaptureQuestions.isNotEmpty()) {
                                        for (response in responseModel.CaptureQuestions) {
                                            if (existingQuestionModel.QuestionId == response.QuestionId) {
                                                break
                                            }
                                        }
                                    }
                                }
                            }

                            // The whole CaptureQuestions list is saved under the capture form
                            // type, keyed by clientId and the fragment's selectedActivityId. This
                            // runs only when the response carried at least one capture question.
                            FormQuestionLoader.saveFormQuestions(
                                responseModel.CaptureQuestions,
                                AppConstants.captureFormType,
                                clientId,
                                fragment.selectedActivityId
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // save contact questions
                    if (responseModel.ContactQuestions != null &&
                        !responseModel.ContactQuestions.isEmpty()
                    ) {
                        // Contact questions of the contact form type are replaced as a whole: all
                        // of them are deleted before the new list is inserted. An empty or missing
                        // list keeps the ones already stored.
                        ActivityStore.deleteFormTypeQuestions(AppConstants.contactFormType)
                        FormQuestionLoader.insertQuestions(
                            responseModel.ContactQuestions,
                            AppConstants.contactFormType
                        )
                    }

                    try {
                        if (responseModel.OfflineContactList != null &&
                            !responseModel.OfflineContactList.isEmpty()
                        ) {
                            // Each offline contact is stored either as a single contact or as a
                            // group, depending on IsGroup.
                            for (contactListItem in responseModel.OfflineContactList) {
                                val offlineContact: ContactModel = contactListItem
                                if (!offlineContact.IsGroup) {
                                    ContactStore.saveContact(
                                        offlineContact.ContactInfo,
                                        offlineContact.ID,
                                        offlineContact.LastUsedOn,
                                        offlineContact.Name
                                    )
                                } else {
                                    // A group is saved with the group contact type and its
                                    // IsDeleted flag, and its member details are then saved under
                                    // the same ID.
                                    ContactStore.saveContactGroup(
                                        offlineContact.ContactGroupInfo,
                                        offlineContact.IsDeleted,
                                        AppConstants.groupContactType,
                                        offlineContact.ID,
                                        offlineContact.LastUsedOn,
                                        offlineContact.Name
                                    )
                                    DatabaseQueries.saveGroupContactsWithDetails(
                                        offlineContact.ID,
                                        offlineContact.GroupContactDetails
                                    )
                                }
                            }
                            // Contact details are refreshed only after every entry has been
                            // stored, and only when the list was non-empty.
                            AppUtils.updateContactDetails()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val outputFormat = AppConstants.outputDateFormat
                    // ServerDate is converted from the server date format to the output format.
                    // The !! throws when it is missing, and because this line is outside both try
                    // blocks the exception leaves onChanged.
                    val strLocalDateTime = AppUtils.reformatDate(
                        outputFormat,
                        AppConstants.serverDateFormat,
                        responseModel.ServerDate!!
                    )
                    // The converted date becomes the last-updated date for the activity. The
                    // follow-up request below reads it back as its LastUpdateDate.
                    ActivityStore.updateQuestionsLastUpdatedDate(
                        model.ActivityId,
                        strLocalDateTime
                    )

                    // open activity: the one selected on the home grid
                    val selectedActivityId = AppUtils.getPreference(
                        fragment.mActivity,
                        AppConstants.KEY_ACTIVITY_ID,
                        0
                    ) as Int
                    // The activity is looked up by the id saved in preferences under
                    // KEY_ACTIVITY_ID, which defaults to 0. A lookup that finds nothing goes to
                    // the else branch and opens the form directly.
                    var modelGeneratedActivity: ActivityModel? = null
                    modelGeneratedActivity = FormQuestionLoader.getActivityWithDraftCount(selectedActivityId)
                    if (modelGeneratedActivity != null &&
                        !modelGeneratedActivity.IsTellUsSubmitted
                    ) {
                        // see if this activity is able to save on server
                        if (AppUtils.isNetworkAvailable(fragment.mActivity)) {
                            // The follow-up request asks for the tell-us form with
                            // IsTellUsSubmitted set to false. It is keyed by the fragment's
                            // selectedActivityId, not by the preference value used for the lookup
                            // above.
                            val requestModelTellUs = CaptureContactTellUsFormRequestModel()
                            requestModelTellUs.AppUserId = AppUtils.getUserId()
                            requestModelTellUs.ActivityId = fragment.selectedActivityId
                            requestModelTellUs.GroupId = AppUtils.getGroupId()
                            requestModelTellUs.LastUpdateDate =
                                ActivityStore.getQuestionsLastUpdatedDate(fragment.selectedActivityId)
                            requestModelTellUs.IsTellUsSubmitted = false
                            // No request is built or observed when the fragment has no viewModel.
                            // In that case only the final dismiss can close the loader.
                            if (fragment.viewModel != null) {
                                // send the tell-us request and observe its result
                                val liveData = MutableLiveData<MainModel>()
                                // If the client or its web service is null nothing is enqueued, so
                                // liveData never emits.
                                val webServiceAPI: WebServiceAPI? = AuthApiClient.instance?.webService
                                if (webServiceAPI != null) {
                                    webServiceAPI.getCaptureContactTellUs(requestModelTellUs)
                                        ?.enqueue(LiveDataCallback(liveData))
                                }
                                // The reply is handled by a ResponseObserver with kind 0. It is
                                // tied to the fragment's lifecycle, so it stops receiving once the
                                // fragment is destroyed.
                                liveData.observe(fragment, ResponseObserver(fragment, requestModelTellUs, 0))
                            }
                        } else {
                            // Without a network connection the loader is closed and neither the
                            // request nor the form is opened.
                            if (LoadingDialogManager.instance == null)
                                LoadingDialogManager.instance = LoadingDialogManager()
                            LoadingDialogManager.instance?.dismiss(fragment.mActivity)
                        }
                    } else {
                        // An activity whose tell-us form is already submitted, or one that was not
                        // found, goes straight to the fragment's form-opening logic.
                        fragment.openTellUsOrCapture()
                    }
                    // Unless a CSV download started, the loader is closed here, on both the online
                    // and offline paths.
                    if (!hasDownloadedCsv) {
                        if (LoadingDialogManager.instance == null)
                            LoadingDialogManager.instance = LoadingDialogManager()
                        LoadingDialogManager.instance?.dismiss(fragment.mActivity)
                    }
                } else {
                    // On any status other than "Success" only the loader is closed. Nothing is
                    // stored and no form is opened.
                    if (LoadingDialogManager.instance == null)
                        LoadingDialogManager.instance = LoadingDialogManager()
                    LoadingDialogManager.instance?.dismiss(fragment.mActivity)
                }
            }

            2 -> { // FeedbackFragment — offline status sync result
                val fragment = owner as FeedbackFragment
                // The cast is unchecked. Only the first element of this list is used, so an empty
                // list would throw when the status is deleted below.
                val modelOfflineStatus = extra as ArrayList<ModelReqStatus>
                val model = o as MainModel?

                if (LoadingDialogManager.instance == null)
                    LoadingDialogManager.instance = LoadingDialogManager()
                // The loader closes before the response is examined, so every outcome, including
                // null, leaves it closed.
                LoadingDialogManager.instance?.dismiss(fragment.requireActivity())

                // Only a non-null model with ErrorCode 0 continues. Anything else ends the sync
                // silently, with no further request.
                if (model != null && model.ErrorCode == 0) {
                    if (AppUtils.showServerMessage(
                            fragment.requireActivity(),
                            model.Status,
                            model.ErrorCode,
                            model.ErrorText.toString()
                        )
                    ) {
                        // When showServerMessage returns true, ErrorText is also shown as a toast.
                        // The !! throws if it is null, and the offline status is not deleted.
                        AppUtils.showShortToast(fragment.requireActivity(), model.ErrorText!!)
                    } else {
                        // The status that was just sent is removed locally by activity, ReportId
                        // and Id, so it is not sent again.
                        ActivityStore.deleteOfflineStatus(
                            fragment.activityId,
                            modelOfflineStatus[0].ReportId,
                            modelOfflineStatus[0].Id
                        )
                        // The statuses left for this activity are reloaded with 0 as the second
                        // argument to decide whether the sync is finished.
                        val offlineStatuses = ContactStore.getOfflineStatuses(fragment.activityId, 0)
                        // With no statuses left, the subtitle is hidden, stale background updates
                        // are removed and the data is refreshed.
                        if (offlineStatuses == null || offlineStatuses.isEmpty()) {
                            (fragment.binding as MainScreenBindingBase).subtitleText.setVisibility(View.GONE)
                            fragment.deleteStaleBgUpdates()
                            fragment.refreshData2()
                        } else {
                            // The list is fetched again, and the !! relies on the check above
                            // having found a non-empty result.
                            val modelOfflineStatusLatest = ContactStore.getOfflineStatuses(fragment.activityId, 0)!!
                            val lstOfflineCaptureSubmittedReports = OfflineCaptureStore.loadSyncedCaptures()
                            val lstStatusesTemp = ArrayList<ModelReqStatus>()
                            // Statuses whose ReportId matches a synced capture's
                            // SeenClientAnswerMasterId are dropped. For example, statuses with
                            // ReportIds 5 and 7 and one synced capture with master id 7 leave only
                            // status 5 to send.
                            if (modelOfflineStatusLatest.isNotEmpty() && lstOfflineCaptureSubmittedReports.isNotEmpty()) {
                                for (modelReqStatus in modelOfflineStatusLatest) {
                                    for (model2 in lstOfflineCaptureSubmittedReports) {
                                        if (modelReqStatus.ReportId == model2.SeenClientAnswerMasterId) {
                                            // The contains check keeps each status in the
                                            // temporary list once, even when several synced
                                            // captures match it.
                                            if (!lstStatusesTemp.contains(modelReqStatus)) lstStatusesTemp.add(modelReqStatus)
                                        }
                                    }
                                }
                                if (modelOfflineStatusLatest.isNotEmpty() && lstStatusesTemp.isNotEmpty()) {
                                    modelOfflineStatusLatest.removeAll(lstStatusesTemp)
                                }
                            }
                            // Only statuses that remain are passed on to syncOfflineStatuses. If
                            // every one matched a synced capture, nothing further is sent and no
                            // refresh happens.
                            if (modelOfflineStatusLatest.isNotEmpty()) {
                                fragment.syncOfflineStatuses(modelOfflineStatusLatest)
                                fragment.refreshData2()
                            }
                        }
                    }
                }
            }

            3 -> { // FeedbackDetailFragment — report PDF result
                val activity = owner as Activity
                // The extra value supplies the fragment whose mActivity hosts the download dialog,
                // while owner is only used to close the loader.
                val FeedbackDetailFragment = extra as FeedbackDetailFragment
                // A failed request delivers null: the loader closes and no download is offered.
                val result = o as ResponseModelPDF?
                if (LoadingDialogManager.instance == null)
                    LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.dismiss(activity)
                Log.d("pdfpdfpdf", "webCallGetReportDetail: " + result?.Result)
                // A null, empty or whitespace-only Result offers no download.
                if (result != null && !result.Result.isNullOrBlank()) {
                    // The file name is the last path segment of Result. For example,
                    // "/reports/a/123.pdf" gives "123.pdf".
                    val path: String = File(result.Result).name
                    val strFileName: String = path.trim()
                    // The dialog receives the full Result for the download and the trimmed name
                    // for display.
                    AppUtils.showNamedDownloadDialog(FeedbackDetailFragment.mActivity, result.Result, strFileName)
                }
            }

            else -> { // TransferActivity — transfer result
                // The extra value is the name of the user receiving the transfer. It is only
                // inserted into the success message.
                val activity = owner as TransferActivity
                val transferUserName = extra as String
                val result = o as MainModel?
                if (LoadingDialogManager.instance == null)
                    LoadingDialogManager.instance = LoadingDialogManager()
                // The loader closes first, so it is gone even when the result is null or carries
                // an error code.
                LoadingDialogManager.instance?.dismiss(activity.thisActivity)
                // A null result or a nonzero ErrorCode shows no dialog at all.
                if (result != null && result.ErrorCode == 0) {
                    if (result.Status == "Success") {
                        // The message is built as the first string, a space, the user name, a
                        // space and the second string. For example, parts "Sent to" and
                        // "successfully" with user "Ana" give "Sent to Ana successfully".
                        val strMsg: String =
                            activity.getResources().getString(R.string.msg_success_transferprocess1) + " " + transferUserName + " " + activity.getResources().getString(R.string.msg_success_transferprocess2)
                        activity.showDialog(
                            AppConstants.transferDialogId,
                            activity.thisActivity, null,
                            activity.getResources().getString(R.string.app_name),
                            strMsg,
                            true
                        )
                    } else {
                        // Any status other than "Success" is shown as the dialog text exactly as
                        // received. The !! throws if Status is null.
                        activity.showDialog(
                            AppConstants.transferDialogId,
                            activity.thisActivity,
                            null,
                            activity.getResources().getString(R.string.app_name),
                            result.Status!!,
                            true
                        )
                    }
                }
            }
        }
    }
}
