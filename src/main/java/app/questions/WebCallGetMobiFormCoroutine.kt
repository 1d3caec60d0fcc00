/*
 * Applies a downloaded form response to local storage and then tells the fragment the form is
 * loaded. When the response has questions, it walks them, including repeating groups and section
 * contents, and starts a CSV option download for each type 26 question. It then deletes stored
 * copies of questions the server sent again and saves the new list. Contacts, chart types and the
 * server date are stored after that. The function ends by calling the fragment's onMobiFormLoaded
 * on the main thread. The caller learns whether any CSV download was started through the
 * isCsvUpdate reference.
 */
package app.questions

import android.text.TextUtils
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import app.data.ContactStore
import app.database.DatabaseQueries
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.MainModel
import com.talvatec.data.MobiFormRequestModel
import com.talvatec.data.QuestionModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WebCallGetMobiFormCoroutine(
    mobiRequestModel: MobiFormRequestModel,
    isCsvUpdate: Ref.BooleanRef,
    formData: SeenClientFragment,
    mainModel: MainModel
) {
    // Both ids are looked up by the request's ActivityId; seenClientId keys the deletes and saves
    // below.
    val seenClientId = ActivityStore.getSeenClientId(mobiRequestModel.ActivityId)
    val contactQuestionId = ActivityStore.getActivityContactQuestionId(mobiRequestModel.ActivityId)
    var csvUpdated = false
    val savedQuestions: List<QuestionModel>
    // A null or empty question list skips all question handling, so csvUpdated stays false.
    if ((mainModel.MobiQuestions != null) && (!mainModel.MobiQuestions.isEmpty())) {
        var hasCsvQuestion = false
        // The stored questions are loaded before anything is deleted or saved, so this list holds
        // the old state. The `!!` on mActivity throws if the fragment has no activity.
        savedQuestions = FormQuestionLoader.loadFormQuestions(
            AppConstants.formId,
            contactQuestionId,
            formData.mActivity!!
        )
        run {
            val iterator = mainModel.MobiQuestions.iterator()
            // csvFound is set by any branch that starts a download and is copied back into
            // hasCsvQuestion when the scan ends.
            var csvFound = hasCsvQuestion
            while (iterator.hasNext()) {
                val mobiQuestion = iterator.next()
                // question type 26 takes its options from a CSV file
                if (mobiQuestion.QuestionTypeId == 26) {
                    if (mainModel.CsvPrefixKeyMobi != null && !TextUtils.isEmpty(mainModel.CsvPrefixKeyMobi)) {
                        // The file name is the prefix plus the question id, so prefix "abc_" and
                        // QuestionId 12 give "abc_12.csv".
                        val csvFileName = mainModel.CsvPrefixKeyMobi + mobiQuestion.QuestionId + ".csv"
                        val questionId = mobiQuestion.QuestionId
                        val questionOptions = mobiQuestion.QuestionOptions
                        formData.downloadCsvOptions(questionId, csvFileName, questionOptions)
                        csvFound = true
                    }
                } else if (mobiQuestion.QuestionId == 0 && mobiQuestion.IsRepetitive && !mobiQuestion.IsSection && mobiQuestion.GroupQuestions != null && !mobiQuestion.GroupQuestions.isEmpty()) {
                    for (groupQuestion in mobiQuestion.GroupQuestions) {
                        for (question in groupQuestion.Questions) {
                            if (question.QuestionTypeId == 26) {
                                if (mainModel.CsvPrefixKeyMobi != null && !TextUtils.isEmpty(mainModel.CsvPrefixKeyMobi)) {
                                    val csvFileName = mainModel.CsvPrefixKeyMobi + question.QuestionId + ".csv"
                                    val questionId = question.QuestionId
                                    val questionOptions = question.QuestionOptions
                                    formData.downloadCsvOptions(questionId, csvFileName, questionOptions)
                                    csvFound = true
                                }
                            }
                        }
                    }
                } else if (mobiQuestion.QuestionId == 0 && mobiQuestion.IsSection) {
                    // Sections are read from this question's MobiSectionQuestion list.
                    if (mobiQuestion.mobiSectionQuestion != null && !mobiQuestion.mobiSectionQuestion.isEmpty()) {
                        for (sectionQuestion in mobiQuestion.mobiSectionQuestion) {
                            for (sectionItem in sectionQuestion.questions) {
                                // Repeating items inside a section hold their questions in groups;
                                // an item that does not repeat is checked directly as a question.
                                if (sectionItem.IsRepetitive) {
                                    for (groupQuestion in sectionItem.GroupQuestions) {
                                        for (question in groupQuestion.Questions) {
                                            if (question.QuestionTypeId == 26) {
                                                if (mainModel.CsvPrefixKeyMobi != null && !TextUtils.isEmpty(mainModel.CsvPrefixKeyMobi)) {
                                                    val csvFileName = mainModel.CsvPrefixKeyMobi + question.QuestionId + ".csv"
                                                    val questionId = question.QuestionId
                                                    val questionOptions = question.QuestionOptions
                                                    formData.downloadCsvOptions(questionId, csvFileName, questionOptions)
                                                    csvFound = true
                                                }
                                            }
                                        }
                                    }
                                } else if (sectionItem.QuestionTypeId == 26) {
                                    if (mainModel.CsvPrefixKeyMobi != null && !TextUtils.isEmpty(mainModel.CsvPrefixKeyMobi)) {
                                        val csvFileName = mainModel.CsvPrefixKeyMobi + sectionItem.QuestionId + ".csv"
                                        val questionId = sectionItem.QuestionId
                                        val questionOptions = sectionItem.QuestionOptions
                                        formData.downloadCsvOptions(questionId, csvFileName, questionOptions)
                                        csvFound = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
            hasCsvQuestion = csvFound
        }
        // Each stored question whose id matches one in the new response loses its options and its
        // stored row. Stored questions missing from the response are kept.
        if (!savedQuestions.isEmpty()) {
            run {
                val iterator = savedQuestions.iterator()
                while (iterator.hasNext()) {
                    val savedQuestion = iterator.next()
                    // drop the stored copy of every question the server sent again
                    for (mainQuestion in mainModel.MobiQuestions) {
                        if (mainQuestion.QuestionId == savedQuestion.QuestionId) {
                            DatabaseQueries.deleteQuestionOptionsByQuestionId(savedQuestion.QuestionId, savedQuestion.QuestionOptions)
                            ActivityStore.deleteQuestion(
                                seenClientId,
                                AppConstants.formId,
                                savedQuestion.QuestionId
                            )
                            // Only the first matching server question matters, because the delete
                            // already ran for this id.
                            break
                        }
                    }
                }
            }
        }
        // Saving comes after the deletes, so old rows for the same ids are cleared before the new
        // list is written.
        ActivityStore.saveQuestions(
            mainModel.MobiQuestions,
            AppConstants.formId,
            seenClientId,
            formData.activityId
        )
        csvUpdated = hasCsvQuestion
    }
    // This is written on every path, so the caller sees false whenever no type 26 question had a
    // prefix to download with.
    isCsvUpdate.element = csvUpdated
    // A failure while saving contacts is caught and printed, so chart types, the server date and
    // the loaded callback still run.
    try {
        if (mainModel.OfflineContactList != null && !mainModel.OfflineContactList.isEmpty()) {
            for (i in 0 until mainModel.OfflineContactList.size) {
                val contactModel = mainModel.OfflineContactList[i]
                // A plain contact is saved with its phone numbers. A group is saved with its group
                // info and the default group flag, and its member details are stored by group id.
                if (!contactModel.IsGroup) {
                    ContactStore.saveContact(
                        phoneNumbers = contactModel.ContactInfo,
                        contactID = contactModel.ID,
                        lastUsedOn = contactModel.LastUsedOn,
                        contactName = contactModel.Name
                    )
                } else {
                    ContactStore.saveContactGroup(
                        groupContactDetail = contactModel.ContactGroupInfo,
                        isDeleted = contactModel.IsDeleted,
                        isTemplate = AppConstants.defaultGroupFlag,
                        contactID = contactModel.ID,
                        lastUsedOn = contactModel.LastUsedOn,
                        contactName = contactModel.Name
                    )
                    DatabaseQueries.saveGroupContactsWithDetails(
                        contactModel.ID,
                        contactModel.GroupContactDetails
                    )
                    contactModel.LastUsedOn
                }
            }
            // This runs once, after the whole contact list is saved, and only when the list had
            // entries.
            AppUtils.updateContactDetails()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Chart types are stored for every response, even one with no questions.
    ActivityStore.updateChartTypes(
        mobiRequestModel.ActivityId,
        mainModel.CaptureChartType,
        mainModel.FeedbackChartType
    )
    val serverDate = mainModel.ServerDate
    if (serverDate != null) {
        // The key is per activity, so activityId 7 gives prefKeyBase + "_7". The server date is
        // reformatted from fromFormat to toFormat before it is stored, and nothing is written when
        // the response has no date.
        AppUtils.savePreference(
            formData.mActivity,
            AppConstants.prefKeyBase + "_" + formData.activityId,
            AppUtils.reformatDate(
                AppConstants.fromFormat,
                AppConstants.toFormat,
                serverDate
            )
        )
    }

    // The storage work above runs on the caller's dispatcher. The fragment callback is moved to
    // the main thread.
    withContext(Dispatchers.Main) {
        formData.onMobiFormLoaded()
    }
}
