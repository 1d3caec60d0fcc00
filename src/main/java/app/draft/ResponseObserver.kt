/*
 * Handles several kinds of server response through one Observer whose integer branch, fixed at
 * construction, decides how owner, extra and each emitted value are cast and used. Branch 0
 * finishes deleting drafts: it prunes the adapter lists and the offline capture tables. Branch 1
 * stores the capture questions, contact questions, contacts and date returned for a feedback form,
 * and exports options of type-26 questions to CSV files. Branch 2 reports a form resend, branch 3
 * completes login, and any other branch resolves pending form statuses on the sync screen. Every
 * branch dismisses the shared loading dialog on at least one path, and a branch number that does
 * not match the objects passed in fails with ClassCastException on the first emission.
 */
package app.draft

import android.app.Activity
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.lifecycle.Observer
import app.data.ContactStore
import app.database.DatabaseQueries
import app.feedbackdetail.FeedbackDetailFragment
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.ContactModel
import com.talvatec.data.DataWrapper
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelResolveStatusResponse
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.ResponseModelData
import com.talvatec.mia.R

/**
 * owner is the screen that receives the result and extra is data captured when the request was
 * made. All three values are immutable, so one instance handles exactly one kind of request.
 */
class ResponseObserver(
    val branch: Int,
    val owner: Any?,
    val extra: Any?
) : Observer<Any?> {
    /**
     * The casts below are unchecked for generic types such as ArrayList<OutDataModel>, so a list
     * holding the wrong element type fails only later, when its items are compared or read.
     */
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                // extra holds the captures the user selected for deletion. The response status
                // string picks the path, and a null status becomes "null" through toString, which
                // matches neither check, so nothing runs.
                val fragment = owner as DraftFragment
                val capturesToDelete = extra as ArrayList<OutDataModel>
                val response = value as DraftResponseModel
                if (response.status.toString() == "Fail") {
                    // When captureActivity is null the dismiss and the alert are both skipped.
                    fragment.captureActivity?.let { activity ->
                        LoadingDialogManager.getInstance()?.dismiss(activity)
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_MESSAGE_TYPE,
                            activity,
                            null,
                            fragment.resources.getString(R.string.app_name),
                            response.message.toString(), false
                        )
                    }
                }
                if (response.status.toString() == "Success") {
                    fragment.captureActivity?.let { activity ->
                        LoadingDialogManager.getInstance()?.dismiss(activity)
                    }
                    // ✅ Immediately remove deleted items from adapter
                    fragment.adapter?.mFilterList?.removeAll(capturesToDelete)
                    fragment.adapter?.allDrafts?.removeAll(capturesToDelete)
                    // ✅ final delete from DB
                    for (item in capturesToDelete) {
                        // For each capture, rows are removed from three tables keyed by its id.
                        // For example, captureID 42 clears OfflineCapture Id=42 and every
                        // OfflineCaptureDetails and OfflineAssignContactDetails row with
                        // CaptureId=42. If the database is null, no rows are touched.
                        val captureIdToDelete = item.captureID
                        val conn = TalvaTecApp.database
                        conn?.execSQL("delete from OfflineCapture where Id=$captureIdToDelete")
                        conn?.execSQL("delete from OfflineCaptureDetails where CaptureId=$captureIdToDelete")
                        conn?.execSQL("delete from OfflineAssignContactDetails where CaptureId=$captureIdToDelete")
                    }
                    // The flag is cleared first and toggleSelectionMode is called after it, before
                    // the list is redrawn.
                    fragment.selectMode = false
                    fragment.toggleSelectionMode()
                    // The !! throws if the adapter or its filtered list is null. When the count
                    // reaches 0, the list and the search view are hidden and the empty-state text
                    // is shown.
                    val count = fragment.adapter?.mFilterList?.size!!
                    if (count <= 0) {
                        fragment.binding.recyclerView.visibility = GONE
                        fragment.binding.thirdText.visibility = VISIBLE
                        fragment.binding.searchView.visibility = GONE
                    }
                    // The badge is refreshed and then the whole adapter is redrawn, because the
                    // removals above send no per-item notifications.
                    fragment.captureActivity?.updateDraftBadge()
                    fragment.adapter!!.notifyDataSetChanged()
                }
            }

            1 -> {
                // value is the form data from the server and extra is the request, whose
                // activityId keys every ActivityStore lookup below.
                val fragment = owner as FeedbackFragment
                val requestModel = extra as CaptureContactTellUsFormRequestModel
                val tellUsInfoModel = value as MainModel
                // The loader is dismissed here whenever showServerMessage returns true. The
                // Success path below may dismiss it again.
                if (AppUtils.showServerMessage(
                        fragment.mActivity,
                        tellUsInfoModel.status,
                        tellUsInfoModel.errorCode,
                        tellUsInfoModel.errorText.toString()
                    )
                ) {
                    LoadingDialogManager.getInstance()?.dismiss(fragment.mActivity)
                }
                if (tellUsInfoModel.status == "Success") {
                    fragment.isSubmitting = false
                    // The value from getSeenClientId is the key the questions are saved under
                    // later. The value from getActivityContactQuestionId is used to load the
                    // stored capture-form questions.
                    val contactQuestionId =
                        ActivityStore.getSeenClientId(requestModel.activityId)
                    val seenClientId: String =
                        ActivityStore.getActivityContactQuestionId(requestModel.activityId)
                    // This flag becomes true once any CSV export starts, and it is never reset
                    // within this emission.
                    var sharedPrefTodelete = false
                    try {
                        val list: java.util.ArrayList<QuestionModel>
                        // Loading, exporting and saving capture questions happen only when
                        // captureQuestions is non-null and non-empty. Otherwise this try block
                        // does nothing.
                        if (tellUsInfoModel.captureQuestions != null && tellUsInfoModel.captureQuestions.isNotEmpty()) {
                            list = FormQuestionLoader.loadFormQuestions(
                                AppConstants.CAPTURE_FORM_TYPE,
                                seenClientId,
                                fragment.mActivity
                            )
                            // Three shapes of entry are scanned: a top-level question of type 26;
                            // a repetitive, non-section entry with questionId 0 whose groups hold
                            // questions; and a section entry with questionId 0 whose questions may
                            // be repetitive with nested groups. Each type-26 question has its
                            // options written to prefix + questionId + ".csv". For example, prefix
                            // "P_" and questionId 17 give "P_17.csv".
                            for (questionModel in tellUsInfoModel.captureQuestions) {
                                if (questionModel.questionTypeId == 26) {
                                    // A null or empty csvPrefixKeySeen skips the export, and the
                                    // flag stays as it was.
                                    if (tellUsInfoModel.csvPrefixKeySeen != null && !TextUtils.isEmpty(
                                            tellUsInfoModel.csvPrefixKeySeen
                                        )
                                    ) {
                                        sharedPrefTodelete = true
                                        AppUtils.exportOptionsToCsv(
                                            questionModel.questionOptions,
                                            questionModel.questionId,
                                            tellUsInfoModel.csvPrefixKeySeen + questionModel.questionId + ".csv",
                                            fragment.mActivity
                                        )
                                    }
                                } else if (questionModel.questionId == 0 && questionModel.isRepetitive && !questionModel.isSection && questionModel.groupQuestions != null && !questionModel.groupQuestions.isEmpty()) {
                                    // Every question in every group of this entry is checked for
                                    // type 26, with the same prefix rule.
                                    for (groupQuestionModel in questionModel.groupQuestions) {
                                        for (questModel in groupQuestionModel.questions) {
                                            if (questModel.questionTypeId == 26) {
                                                if (tellUsInfoModel.csvPrefixKeySeen != null && !TextUtils.isEmpty(
                                                        tellUsInfoModel.csvPrefixKeySeen
                                                    )
                                                ) {
                                                    sharedPrefTodelete = true
                                                    AppUtils.exportOptionsToCsv(
                                                        questModel.questionOptions,
                                                        questModel.questionId,
                                                        tellUsInfoModel.csvPrefixKeySeen + questModel.questionId + ".csv",
                                                        fragment.mActivity
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } else if (questionModel.questionId == 0 && questionModel.isSection && questionModel.sectionQuestions != null && !questionModel.sectionQuestions.isEmpty()) {
                                    // Each section's lstQuestions is walked. A repetitive question
                                    // is expanded one level further into its
                                    // sectionGroupQuestions, and any other question is checked
                                    // directly for type 26.
                                    for (sectionQuestionModel in questionModel.sectionQuestions) {
                                        for (questionModelInSection in sectionQuestionModel.lstQuestions) {
                                            if (questionModelInSection.isRepetitive) {
                                                for (sectionGroupQuestionModel in questionModelInSection.sectionGroupQuestions) {
                                                    for (questModelInSection in sectionGroupQuestionModel.questions) {
                                                        if (questModelInSection.questionTypeId == 26) {
                                                            if (tellUsInfoModel.csvPrefixKeySeen != null && !TextUtils.isEmpty(
                                                                    tellUsInfoModel.csvPrefixKeySeen
                                                                )
                                                            ) {
                                                                sharedPrefTodelete = true
                                                                AppUtils.exportOptionsToCsv(
                                                                    questModelInSection.questionOptions,
                                                                    questModelInSection.questionId,
                                                                    tellUsInfoModel.csvPrefixKeySeen + questModelInSection.questionId + ".csv",
                                                                    fragment.mActivity
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            } else if (questionModelInSection.questionTypeId == 26) {
                                                if (tellUsInfoModel.csvPrefixKeySeen != null && !TextUtils.isEmpty(
                                                        tellUsInfoModel.csvPrefixKeySeen
                                                    )
                                                ) {
                                                    sharedPrefTodelete = true
                                                    AppUtils.exportOptionsToCsv(
                                                        questionModelInSection.questionOptions,
                                                        questionModelInSection.questionId,
                                                        tellUsInfoModel.csvPrefixKeySeen + questionModelInSection.questionId + ".csv",
                                                        fragment.mActivity
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (list != null && list.isNotEmpty()) {
                                for (serialModel in list) {
                                    for (model in tellUsInfoModel.captureQuestions) {
                                        if (serialModel!!.questionId == model.questionId) {
                                            break
                                        }
                                    }
                                }
                            }
                            // Saving comes after the exports. If loading or exporting throws,
                            // control jumps to the catch and no questions are saved.
                            ActivityStore.saveQuestions(
                                tellUsInfoModel.captureQuestions,
                                AppConstants.CAPTURE_FORM_TYPE,
                                contactQuestionId,
                                fragment.activityId
                            )
                        }
                    } catch (exception: Exception) {
                        // A failure anywhere in the capture-question step shows the exception
                        // message and returns. Contact questions, contacts, the last-updated date
                        // and the draft count are then left unchanged for this emission.
                        exception.printStackTrace()
                        LoadingDialogManager.getInstance()?.dismiss(fragment.mActivity)
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_MESSAGE_TYPE,
                            fragment.mActivity,
                            null,
                            fragment.resources.getString(R.string.app_name),
                            exception.message.toString(), false
                        )
                        return
                    }
                    // Contact-form questions are replaced, not merged: every stored question of
                    // CONTACT_FORM_TYPE is deleted before the new ones are inserted, so repeating
                    // a response does not duplicate them.
                    if (tellUsInfoModel.contactQuestions != null && tellUsInfoModel.contactQuestions.isNotEmpty()) {
                        val formType = AppConstants.CONTACT_FORM_TYPE
                        ActivityStore.deleteFormTypeQuestions(formType)
                        FormQuestionLoader.insertQuestions(
                            tellUsInfoModel.contactQuestions,
                            formType
                        )
                    }
                    try {
                        // Each entry is cast to ContactModel. A single contact is saved through
                        // saveContact. A group is saved as a contact group and then has its member
                        // details stored. updateContactDetails runs only after every entry is
                        // saved.
                        if (tellUsInfoModel.offlineContactList != null && tellUsInfoModel.offlineContactList.isNotEmpty()) {
                            for (item in tellUsInfoModel.offlineContactList.indices) {
                                val contact = tellUsInfoModel.offlineContactList[item] as ContactModel
                                if (!contact.isGroup) {
                                    ContactStore.saveContact(
                                        contact.contactInfo,
                                        contact.id,
                                        contact.lastUsedOn,
                                        contact.name
                                    )
                                } else {
                                    ContactStore.saveContactGroup(
                                        contact.contactGroupInfo,
                                        contact.isDeleted,
                                        AppConstants.GROUP_CONTACT_TYPE,
                                        contact.id,
                                        contact.lastUsedOn,
                                        contact.name
                                    )
                                    DatabaseQueries.saveGroupContactsWithDetails(
                                        contact.id,
                                        contact.groupContactDetails
                                    )
                                }
                            }
                            AppUtils.updateContactDetails()
                        }
                    } catch (e: Exception) {
                        // An exception here is only printed. Contacts saved before the failing
                        // entry stay saved, and the date and draft-count steps below still run.
                        e.printStackTrace()
                    }
                    // serverDate must be present, because the !! throws otherwise, and this line
                    // sits outside any try. The date is converted from the server format to the
                    // app format and stored as the activity's questions-last-updated date.
                    val formattedDateTemp = tellUsInfoModel.serverDate!!
                    val formattedDate = AppUtils.reformatDate(
                        AppConstants.SERVER_DATE_FORMAT,
                        AppConstants.APP_DATE_FORMAT,
                        formattedDateTemp
                    )
                    ActivityStore.updateQuestionsLastUpdatedDate(
                        requestModel.activityId,
                        formattedDate
                    )
                    // The stored draft count defaults to 0 when the preference is absent, and it
                    // is cast to Int.
                    val draftCount = AppUtils.getPreference(
                        fragment.mActivity,
                        AppConstants.DRAFT_COUNT_KEY,
                        0
                    ) as Int
                    FormQuestionLoader.getActivityWithDraftCount(draftCount)
                    // The loader is dismissed here only when no CSV export was started
                    if (!sharedPrefTodelete) {
                        LoadingDialogManager.getInstance()?.dismiss(fragment.mActivity)
                    }
                } else {
                    // Any status other than exactly "Success" only dismisses the loader.
                    LoadingDialogManager.getInstance()?.dismiss(fragment.mActivity)
                }
            }

            2 -> {
                // extra is used only for string resources. The loader is dismissed before any
                // check, so it closes even when model is null or errorCode is non-zero, and in
                // those cases nothing else is shown.
                val activity = owner as Activity
                val fragment = extra as FeedbackDetailFragment
                val model = value as MainModel?
                LoadingDialogManager.getInstance()?.dismiss(activity)
                if (model != null && model.errorCode == 0) {
                    // When showServerMessage returns true, the server's errorText is shown as a
                    // toast, and the !! requires it to be non-null. Otherwise the generic resend
                    // message appears as an alert.
                    if (AppUtils.showServerMessage(
                            activity,
                            model.status,
                            model.errorCode,
                            model.errorText.toString()
                        )
                    ) {
                        AppUtils.showShortToast(activity, model.errorText!!)
                    } else {
                        AppUtils.showMessageOnUi(
                            AppConstants.ALERT_MESSAGE_TYPE,
                            activity,
                            null,
                            fragment.resources.getString(
                                R.string.app_name
                            ),
                            fragment.resources.getString(
                                R.string.msg_formResend
                            ), false
                        )
                    }
                }
            }

            3 -> {
                // extra is the login model from the earlier step and holds the user info, and
                // value is the follow-up response. The status check ignores case, so "SUCCESS"
                // also passes. Navigation happens only when contactMasterId is non-null, and other
                // statuses do nothing here.
                val activity = owner as LoginActivity
                val loginMainModel = extra as MainModel?
                val loginResponseModel = value as ResponseModelData
                if (loginResponseModel.status.equals("Success", true)) {
                    LoadingDialogManager.getInstance()?.dismiss(activity)
                    loginMainModel?.userInfo?.contactMasterId?.let {
                        activity.navigateToHome(it)
                    }
                }
            }

            else -> {
                // This path runs for every branch value other than 0 to 3. The loader is dismissed
                // first, and a null data field ends the handling there.
                val activity = owner as SyncActivity
                val updateFormStatuses = extra as ModelReqResolveStatus
                val modelSubmit = value as DataWrapper<*>
                LoadingDialogManager.getInstance()?.dismiss(activity)
                if (modelSubmit.data != null) {
                    // This comparison is case-sensitive, unlike the one in the login branch, so
                    // "success" takes the failure path.
                    if ((modelSubmit.data as ModelResolveStatusResponse).status.equals(
                            "Success",
                            false
                        )
                    ) {
                        // On success, passing null as the where clause deletes every
                        // OfflineFormResolveStatus row. A snackbar is then shown, and if
                        // reqStatuses still holds entries, their submission starts at index 0.
                        activity.binding.emptyView.text =
                            activity.resources.getString(R.string.sync_list_no_data)
                        TalvaTecApp.database
                            ?.delete("OfflineFormResolveStatus", null, null)
                        activity.showStatusSnackbar()
                        if (!activity.reqStatuses.isNullOrEmpty())
                            activity.submitFeedbackStatus(0, activity.reqStatuses!!)
                    } else {
                        // On failure, the empty view shows how many statuses the request carried,
                        // for example "3" for three entries in objUpdateFormStatus. The server's
                        // errorText is shown as a toast, and the !! requires it to be non-null.
                        activity.binding.emptyView.text = activity.resources.getString(
                            R.string.resolve_status_count,
                            updateFormStatuses.objUpdateFormStatus.size.toString()
                        )
                        AppUtils.showShortToast(
                            activity,
                            (modelSubmit.data as ModelResolveStatusResponse).errorText!!
                        )
                    }
                }
            }
        }
    }
}
