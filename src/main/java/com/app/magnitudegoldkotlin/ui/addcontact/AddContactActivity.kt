/*
 * Shows a contact form as a list of questions, collects answers and attachments, checks them, and
 * saves the contact. Without a network the contact goes into local SQLite tables; with one it goes
 * to the server as a multipart request. onCreate loads the questions from the local form store
 * when offline, or from AddContactViewModel when online; showQuestions then merges any existing
 * contact answers and binds the list. Pickers report back through the result launchers, which add
 * file paths to the shared AppUtils.mediaByQuestion map and refresh the row through
 * updateQuestionAnswer; mAttachQuestionModel must be set before any of them returns. The submit
 * button runs isQuestionValid over every question and then saveOfflineContact, which uses
 * buildAnswersJson on both paths, and after an online save the dialog's button reaches the
 * three-argument onClick.
 */
package com.app.magnitudegoldkotlin.ui.addcontact

import app.question.QuestionAdapter
import app.ui.addcontact.AddContactViewModel
import app.ui.addcontact.AttachmentListener
import app.ui.addcontact.ImagePreviewListener
import app.ui.addcontact.QuestionClickHandler
import addcontact.SaveContactCallback
import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.FormQuestionLoader
import androidx.activity.ActivityStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.feedbackdetail.observer.BaseActivity
import app.listeners.BackClickListener
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.talvatec.data.ContactQuestionModel
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MainModel
import com.talvatec.data.MediaModel
import com.talvatec.data.OfflineContactModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.ResponseModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R
import app.database.DatabaseQueries
import app.databinding.ListActionBinding
import app.network.AuthApiClient
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import common.ActivityUpdateHelper
import app.util.AppConstants
import app.util.AppUtils
import java.io.File

/**
 * Implements View.OnClickListener for the submit button and BackClickListener for the result
 * dialog; the two onClick overloads are told apart by their parameters.
 */
class AddContactActivity : BaseActivity<ListActionBinding>(), View.OnClickListener, BackClickListener {

    var pendingText = ""
    /**
     * Within this class it is only ever set to false, by startImagePicker and startFileChooser
     * before a picker opens.
     */
    @JvmField var pickingAttachment: Boolean = false
    /**
     * Set to this at the top of onCreate and used as the Context for dialogs, preferences and
     * network checks, so it must not be read before onCreate.
     */
    lateinit var mActivity: AddContactActivity
    /**
     * Assigned in onCreate, either from the local form store or from the server response; onClick
     * checks isInitialized, so a tap before loading does nothing.
     */
    lateinit var mListQuestions: ArrayList<QuestionModel>
    /**
     * Holds the existing answers of the contact being edited and is assigned only on the online
     * path; showQuestions checks isInitialized before merging them.
     */
    lateinit var ContactDetails: ArrayList<QuestionModel>
    private lateinit var mAdapter: QuestionAdapter
    /**
     * Read from the PREF_SELECTED_ID preference in onCreate; it picks the offline question set and
     * is stored as lgActivityId on an offline save.
     */
    private var activityId: Int = NO_VALUE
    /**
     * 0 means a new contact. Taken from EXTRA_EDIT_CONTACT_ID, sent to the server as the edit id,
     * and overwritten by MasterIdSelectListener before it saves.
     */
    var editContactId: Int = NO_VALUE
    private var contactFormId: Int = NO_VALUE
    /**
     * Set from the server response after an online save and passed to SeenClientActivity. The
     * offline save keeps its row id in a local variable of the same name, so this field is left
     * unchanged there.
     */
    var contactMasterId: Int = NO_VALUE
    /**
     * The question whose attachment picker is open. Every attachment launcher reads it, so as a
     * lateinit it must be assigned before a picker result arrives.
     */
    lateinit var mAttachQuestionModel: QuestionModel
    /**
     * Read from the user's stored info in onCreate. In saveOfflineContact's online branch a local
     * RequestBody named groupId hides it, hence this.groupId there.
     */
    private var groupId: Int = NO_VALUE
    lateinit var mViewModel: AddContactViewModel
    private var clientName: String = ""
    /**
     * Read from EXTRA_FROM_SEEN; when true, the dialog handler sets
     * AppConstants.REFRESH_SEEN_CLIENTS after opening SeenClientActivity.
     */
    private var openedFromSeenClient: Boolean = false

    fun showQuestions() {
        // When editing, each stored detail is copied onto the question with the same questionId;
        // for example, a stored detail "Lima" for questionId 5 becomes the answer of question 5.
        // The inner loop does not stop at a match, so with duplicate ids in ContactDetails the
        // last one wins.
        if (editContactId != NO_VALUE && this::ContactDetails.isInitialized) {
            for (question in mListQuestions) {
                for (contactDetail in ContactDetails) {
                    if (question.questionId == contactDetail.questionId) {
                        question.answer = contactDetail.detail
                    }
                }
            }
        }
        binding.list.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        // NO_VALUE is 0, so this is a plain non-empty check.
        if (mListQuestions.size > NO_VALUE) {
            if (mListQuestions.size > 1) {
                // Rows are shown in ascending position order; sortWith is stable, so equal
                // positions keep their loaded order.
                mListQuestions.sortWith(compareBy { it.position })
            }
            // A new adapter is made on every call, so each call rebinds the whole list.
            mAdapter = QuestionAdapter(this, mListQuestions)
            binding.list.setAdapter(mAdapter)
            // The view cache is sized to the question count, so rows scrolled off screen stay
            // cached rather than being rebound.
            binding.list.setItemViewCacheSize(mListQuestions.size)
        } else {
            binding.list.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        }
    }

    fun onAttachmentSaved(questionId: Int, path: String) {
        // The path is recorded under the question key only when the id matches the current
        // attachment question; the row refresh below runs either way.
        if (questionId == mAttachQuestionModel.questionId) {
            AppUtils.addCapturedMedia(AppUtils.buildQuestionKey(mAttachQuestionModel), path)
        }
        // The model passed is the attach model itself, so this pushes that model's answer into the
        // list and redraws its row.
        updateQuestionAnswer(mAttachQuestionModel)
    }

    /**
     * Copies model.answer onto the matching question, looking inside group rows too, and redraws
     * the affected row.
     */
    fun updateQuestionAnswer(model: QuestionModel) {
        try {
            for (i in mListQuestions.indices) {
                val questionModel = mListQuestions[i]
                // A row with questionId 0 holds a group; only the questions of its first
                // GroupQuestionModel are searched.
                if (questionModel.questionId == NO_VALUE) {
                    val groupQuestions = questionModel.groupQuestions
                    val groupQuestionModels = (groupQuestions.get(0) as GroupQuestionModel).questions
                    val result = groupQuestionModels.filter { q -> q.questionId == model.questionId }
                    // When several questions in that group share the id, only the first gets the
                    // answer; a group without a match is skipped without a redraw.
                    if (!result.isNullOrEmpty()) {
                        result[0].answer = model.answer
                    } else continue
                    // The loop goes on after a group match, so the same id can be updated in more
                    // than one group, while a plain question match below stops the loop.
                    mAdapter.notifyItemChanged(i)
                } else {
                    if (model.questionId == questionModel.questionId) {
                        questionModel.answer = model.answer
                        mAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every text field and file sent by saveOfflineContact uses this one media type.
     */
    private val multipartType: MediaType = "multipart/form-data".toMediaType()

    /**
     * All launchers are property initializers, so they are registered during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The photo's path is taken from AppConstants.picturePath rather than from the
                // result intent.
                onAttachmentSaved(mAttachQuestionModel.questionId, AppConstants.picturePath)
            }
        }
    val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                // The content URI is turned into a File; if that gives null, the result is dropped
                // and the answer is left unchanged.
                AppUtils.getFileFromUri(this, uri)?.let { file ->
                    onAttachmentSaved(mAttachQuestionModel.questionId, file.absolutePath)
                }
            }
        }
    val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                // Same handling as the gallery launcher, including dropping a URI that cannot be
                // turned into a file.
                AppUtils.getFileFromUri(this, uri)?.let { file ->
                    onAttachmentSaved(mAttachQuestionModel.questionId, file.absolutePath)
                }
            }
        }
    val gpsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reaches saveOfflineContact directly, without the checks that onClick runs first.
                saveOfflineContact()
            }
        }
    @JvmField val imagePickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                // Used by startImagePicker, with the same URI-to-file handling as the other
                // pickers.
                AppUtils.getFileFromUri(this, uri)?.let { file ->
                    onAttachmentSaved(mAttachQuestionModel.questionId, file.absolutePath)
                }
            }
        }
    // The contact question's picker answers with the question model (as JSON) holding the new answer.
    val contactPickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val json = result.data?.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL)
            if (result.resultCode == Activity.RESULT_OK && json != null) {
                // updateQuestionAnswer finds the row by the decoded model's questionId, so only
                // its id and answer are used here.
                updateQuestionAnswer(com.google.gson.Gson().fromJson(json, QuestionModel::class.java))
            }
        }
    val filePickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) {
                // Used by startFileChooser, with the same URI-to-file handling.
                AppUtils.getFileFromUri(this, uri)?.let { file ->
                    onAttachmentSaved(mAttachQuestionModel.questionId, file.absolutePath)
                }
            }
        }

    /**
     * Builds the answers object that is sent to the server and parsed for offline storage. It has
     * one key per question, the question id as text, with a value shaped by the question type.
     */
    private fun buildAnswersJson(): JSONObject {
        val jsonObject = JSONObject()
        for (index: Int in 0 until mListQuestions.size) {
            var jsonArray: JSONArray
            // Multi-entry answers are held as one string joined with "~"; for example, "red ~
            // blue" becomes ["red","blue"], and an empty or null answer becomes [].
            if (mListQuestions[index].questionTypeId == AppConstants.QUESTION_TYPE_MULTI_ENTRY) {
                var remaining: List<String> = arrayListOf()
                val pairs = mListQuestions[index].answer
                if (!(pairs.isNullOrEmpty())) {
                    remaining = pairs.split("~").map { it.trim() }
                }
                jsonArray = JSONArray(remaining)
                jsonObject.put(mListQuestions[index].questionId.toString(), jsonArray)
            } else if (mListQuestions[index].questionTypeId == AppConstants.QUESTION_TYPE_MULTI_SELECT) {
                var remaining: List<String> = arrayListOf()
                val pairs = mListQuestions[index].answer
                if (!(pairs.isNullOrEmpty())) {
                    remaining = pairs.split("~").map { it.trim() }
                }
                jsonArray = JSONArray(remaining)
                jsonObject.put(mListQuestions[index].questionId.toString(), jsonArray)
            } else if (mListQuestions[index].questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT) {
                // Same key format as the upload loop: repetitive group id, box id and question id
                // joined by "-", for example "0-2-7".
                var questionKey: String = mListQuestions[index].isRepetitiveGroupId.toString() +
                        "-" + mListQuestions[index].boxId + "-" + mListQuestions[index].questionId
                val mediaList: MutableList<MediaModel>? = AppUtils.mediaByQuestion.get(questionKey)
                // The value is the number of files recorded for the question, not the files
                // themselves; the files go as separate parts in the online upload.
                jsonObject.put(
                    mListQuestions[index].questionId.toString(),
                    mediaList?.size
                )
            } else if (mListQuestions[index].questionTypeId == AppConstants.QUESTION_TYPE_COMMA_LIST || mListQuestions[index].questionTypeId == AppConstants.QUESTION_TYPE_COMMA_TEXT) {
                var remaining: List<String> = arrayListOf()
                val pairs = mListQuestions[index].answer
                if (!(pairs.isNullOrEmpty())) {
                    // Comma types split on "," instead of "~", so "a, b" gives ["a","b"].
                    remaining = pairs.split(",").map { it.trim() }
                }
                jsonArray = JSONArray(remaining)
                jsonObject.put(mListQuestions[index].questionId.toString(), jsonArray)
            } else if (mListQuestions[index].questionTypeId == AppConstants.QUESTION_TYPE_CHECKBOX) {
                // The answer string is ignored here; the array holds the trimmed names of the
                // checked options, in option order.
                jsonArray = JSONArray()
                var list: ArrayList<String> = ArrayList<String>()
                list.clear()
                val checkedCount: Int = mListQuestions[index].questionOptions.size
                for (option: Int in 0 until checkedCount) {
                    if (mListQuestions[index].questionOptions.get(option).isChecked) {
                        list.add(mListQuestions[index].questionOptions.get(option).optionName.trim())
                    }
                }
                jsonArray = JSONArray(list)
                jsonObject.put(mListQuestions[index].questionId.toString(), jsonArray)
            } else {
                // Any other type is sent as its raw answer string.
                jsonObject.put(mListQuestions[index].questionId.toString(), mListQuestions[index].answer)
            }
        }
        Log.i("AddContact Json", jsonObject.toString())
        return jsonObject
    }
    // region validation

    override fun onClick(v: View) {
        // Only the submit button is handled, and only once the questions have loaded.
        if (v == binding.button && this::mListQuestions.isInitialized) {
            var isValid: Boolean = true
            for (i: Int in mListQuestions.indices) {
                // Questions are checked in list order and the first failure stops the loop;
                // isQuestionValid has already shown its dialog and scrolled to the row.
                if (!isQuestionValid(mListQuestions[i], i)) {
                    isValid = false
                    break
                }
            }
            if (isValid) {
                if (mListQuestions.size > NO_VALUE) {
                    // Despite the name, this method chooses offline or online storage from the
                    // network state.
                    saveOfflineContact()
                    AppUtils.logItemNameEvent(this, "Add Contact")
                } else {
                    AppUtils.showShortToast(this, resources.getString(R.string.no_records_found))
                }
            }
        }
    }

    /**
     * Saves the contact: without a network it writes the rows locally, and with one it uploads
     * them to the server.
     */
    private fun saveOfflineContact() {
        // The network check is made here at save time rather than reused from onCreate, so a form
        // loaded online can still be saved locally.
        if (!(AppUtils.isNetworkAvailable(mActivity))) {
            var userModel: UserInfoModel =
                DatabaseQueries.getUserInfo(
                    AppUtils.getUserId()
                )
            // Form and group ids come from the stored user info; ExistingOffline, ExistingOnLine
            // and IsSubContact keep the model's default values.
            var offlineContactModel: OfflineContactModel = OfflineContactModel()
            offlineContactModel.contactFromId = userModel.contactFormId
            offlineContactModel.groupId = userModel.groupId
            offlineContactModel.isOffline = AppConstants.TRUE_FLAG
            offlineContactModel.isGroup = 0
            offlineContactModel.lgActivityId = activityId
            var db1: SQLiteDatabase? = TalvaTecApp.database
            db1?.beginTransaction()
            var cv: ContentValues = ContentValues()
            cv.put("ContactFromId", offlineContactModel.contactFromId)
            cv.put("GroupId", offlineContactModel.groupId)
            cv.put("isOffline", offlineContactModel.isOffline)
            cv.put("IsGroup", offlineContactModel.isGroup)
            cv.put("ExistingOffline", offlineContactModel.existingOffline)
            cv.put("ExistingOnLine", offlineContactModel.existingOnLine)
            cv.put("IsSubContact", offlineContactModel.isSubContact)
            cv.put("lgActivityId", offlineContactModel.lgActivityId)
            // insert returns the new row id, which becomes the ContactMasterId of every detail row
            // below. SQLiteDatabase.insert gives -1 when the insert fails, and the id is 0 if
            // TalvaTecApp.database is null.
            val result: Long = db1?.insert("OfflineContact", null, cv) ?: 0L
            // The header row is committed in its own transaction before the answers are built, so
            // it stays even if later steps fail.
            db1?.setTransactionSuccessful()
            db1?.endTransaction()
            val answersJson = buildAnswersJson()
            var questionModels: ArrayList<QuestionModel> = ArrayList<QuestionModel>()
            try {
                // On a JSONException questionModels stays empty, so no detail or ContactDetails
                // rows are written for the header row above.
                questionModels = parseAnswersToModels(result, answersJson)
            } catch (ex1: JSONException) {
                ex1.printStackTrace()
            }
            var db: SQLiteDatabase? = TalvaTecApp.database
            db?.beginTransaction()
            // Writes one OfflineContactDetail row per answer key, all in one transaction; list
            // answers keep their JSON array text and have isOption set.
            for (model: QuestionModel in questionModels) {
                cv = ContentValues()
                cv.put("ContactMasterId", model.contactMasterId)
                cv.put("Question", model.questionId)
                cv.put("Answer", model.detail)
                cv.put("SubContactId", model.subContactId)
                cv.put("IsOption", model.isOption)
                db?.insert("OfflineContactDetail", null, cv)
            }
            db?.setTransactionSuccessful()
            db?.endTransaction()
            // For every parsed answer, finds the question with the same id, copies the detail onto
            // it and writes a ContactDetails row in its own transaction.
            for (i: QuestionModel in questionModels) {
                for (j: QuestionModel in mListQuestions) {
                    if (j.questionId == i.questionId) {
                        j.detail = i.detail
                        var contactMasterId: Int = result.toInt()
                        var db1: SQLiteDatabase? = TalvaTecApp.database
                        db1?.beginTransaction()
                        var cv: ContentValues = ContentValues()
                        cv.put("ContactMasterId", contactMasterId)
                        cv.put("IsGroup", 0)
                        cv.put("IsOffline", AppConstants.TRUE_FLAG)
                        cv.put("SubContactId", j.subContactId)
                        // List-type details hold JSON array text and are stored as a comma list
                        // without blanks; for example, ["a"," ","b"] builds "a,b," before
                        // AppUtils.dropLastChar.
                        if (j.questionTypeId == AppConstants.QUESTION_TYPE_CHECKBOX || j.questionTypeId == AppConstants.QUESTION_TYPE_MULTI_SELECT || j.questionTypeId == AppConstants.QUESTION_TYPE_COMMA_TEXT || j.questionTypeId == AppConstants.QUESTION_TYPE_MULTI_ENTRY || j.questionTypeId == AppConstants.QUESTION_TYPE_COMMA_LIST) {
                            var detailString: String = ""
                            try {
                                var arr = JSONArray(j.detail)
                                for (i: Int in 0 until arr.length()) {
                                    val option = arr.getString(i).trim()
                                    if (option.isNotEmpty()) {
                                        detailString += option + ','
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            cv.put("Detail", AppUtils.dropLastChar(detailString.trim()))
                        } else {
                            cv.put("Detail", j.detail)
                        }
                        cv.put("IsDisplayInDetail", j.isDisplayInDetail)
                        cv.put("QuestionId", j.questionId)
                        cv.put("QuestionTitle", j.questionTitle)
                        // ShortName is only put when present; otherwise the column takes the
                        // table's default.
                        if (j.shortName != null) {
                            cv.put("ShortName", j.shortName)
                        }
                        cv.put("QuestionTypeId", j.questionTypeId)
                        cv.put("Url", j.url)
                        cv.put("CaptureDate", j.captureDate)
                        cv.put("IsDisplayInList", j.isDisplayInList)
                        cv.put("IsDefault", j.blIsForDefaultContact)
                        db1?.insert("ContactDetails", null, cv)
                        db1?.setTransactionSuccessful()
                        db1?.endTransaction()
                    }
                }
            }
            // A null listener is passed here, while the online path passes this activity so that
            // onClick runs.
            AppUtils.showMessageOnUi(
                AppConstants.DIALOG_TYPE_ALERT,
                mActivity,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_contactuploaddatasucess),
                true
            )
        } else {
            // The update helper is a lazily created shared instance; the same check runs in
            // onCreate.
            if (ActivityUpdateHelper.instance == null) {
                ActivityUpdateHelper.instance = ActivityUpdateHelper()
            }
            ActivityUpdateHelper.instance?.checkForUpdate(mActivity)

            // The same answers JSON goes up as the data field.
            val modelObj = buildAnswersJson()
            val userId: RequestBody =
                AppUtils.getUserId().toString().toRequestBody(multipartType)
            val userName: RequestBody =
                AppUtils.getLoginUserName().toRequestBody(multipartType)
            val password: RequestBody =
                AppUtils.getUserPassword().toRequestBody(multipartType)
            // The product type part is read from the same PREF_SELECTED_ID preference as
            // activityId.
            val currentProductType: RequestBody =
                (AppUtils.getPreference(
                    mActivity,
                    AppConstants.PREF_SELECTED_ID, 0
                ) as Int).toString().toRequestBody(
                    multipartType
                )
            val contactformId: RequestBody =
                contactFormId.toString().toRequestBody(multipartType)
            val groupId: RequestBody = this.groupId.toString().toRequestBody(multipartType)
            val editID: RequestBody =
                editContactId.toString().toRequestBody(multipartType)
            val data: RequestBody =
                modelObj.toString().toRequestBody(multipartType)

            val parts = ArrayList<MultipartBody.Part>()
            // Each attachment file becomes its own part named questionId_n, counting from 1, so
            // question 7 with two files sends parts "7_1" and "7_2".
            for ((i, questionModel) in mListQuestions.withIndex()) {
                if (questionModel.questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT) {
                    val uploadMediaList =
                        AppUtils.mediaByQuestion
                            .get(questionModel.isRepetitiveGroupId.toString() + "-" + questionModel.boxId + "-" + questionModel.questionId)
                    if (!uploadMediaList.isNullOrEmpty()) {
                        for (j: Int in uploadMediaList.indices) {
                            // The media url is used as a local file path.
                            var fileTosave = File(uploadMediaList[j].url)
                            val requestFile: RequestBody =
                                fileTosave.asRequestBody(multipartType)
                            val requestPart =
                                MultipartBody.Part.createFormData(
                                    questionModel.questionId.toString() + "_" + (j + 1),
                                    fileTosave.getName(),
                                    requestFile
                                )
                            parts.add(requestPart)
                        }
                    }
                }
            }
            // A fresh LiveData is made for each save. The callback is given it, and the observer
            // below runs on the main thread while the activity is at least started.
            val liveData: MutableLiveData<ResponseModel> =
                MutableLiveData<ResponseModel>()
            val webService: WebServiceAPI? = AuthApiClient.instance?.webService
            // With no API client or web service, nothing is sent and no dialog appears.
            val saveContactCallback = webService
                ?.setContact(
                    userId,
                    currentProductType,
                    contactformId,
                    groupId,
                    editID,
                    data,
                    parts
                )
            saveContactCallback
                ?.enqueue(SaveContactCallback(liveData))
            liveData.observe(this) { responseModel ->
                if (responseModel != null) {
                    // The server's id is kept for onClick, which passes it to
                    // SeenClientActivity.
                    contactMasterId = responseModel.data
                    // Passing this as the listener sends the dialog's button tap to the
                    // three-argument onClick, which leaves the screen.
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_TYPE_ALERT,
                        mActivity,
                        this,
                        resources.getString(R.string.app_name),
                        responseModel.message,
                        true
                    )
                }
            }
        }
    }

    /**
     * Returns false after showing a message for the first rule the question breaks, and callers
     * stop at that question.
     */
    private fun isQuestionValid(questionModel: QuestionModel, index: Int): Boolean {
        // Required question should not be empty.
        if (questionModel.required) {
            if (questionModel.answer.isNullOrEmpty()) {
                // Type ids in this set get the "enter" wording and all other types the "select"
                // wording, followed by the title and a full stop.
                if (questionModel.questionTypeId == 3 || questionModel.questionTypeId == 4 || questionModel.questionTypeId == 10 || questionModel.questionTypeId == 11 || questionModel.questionTypeId == 12 || questionModel.questionTypeId == 13 || questionModel.questionTypeId == 19 || questionModel.questionTypeId == 20 || questionModel.questionTypeId == 24) {
                    return showFieldError(mActivity.resources.getString(R.string.msg_Please_enter) + " " + questionModel.questionTitle + ".", index)
                } else {
                    return showFieldError(mActivity.resources.getString(R.string.msg_Please_select) + " " + questionModel.questionTitle + ".", index)
                }
            }
        }

        // Data validation should be correct.
        if (questionModel.questionTypeId == AppConstants.QUESTION_TYPE_PHONE || questionModel.questionTypeId == AppConstants.QUESTION_TYPE_PHONE_NUMBER) {
            val mobile = questionModel.answer
            if (mobile != null && mobile.isNotBlank() && !AppUtils.isValidPhone(mobile)) {
                // The message puts " valid " between the prompt and the title.
                return showFieldError(mActivity.resources.getString(R.string.msg_Please_enter) + " valid " + questionModel.questionTitle + ".", index)
            }
        }
        if (questionModel.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL || questionModel.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL_ADDRESS) {
            val email = questionModel.answer
            if (email != null && email.isNotBlank() && !AppUtils.isValidEmail(email)) {
                return showFieldError(mActivity.resources.getString(R.string.msg_Please_enter) + " valid " + questionModel.questionTitle + ".", index)
            }
        }
        return true
    }

    /**
     * Shows the message in a dialog without a listener, scrolls the list to the failing row and
     * returns false, so callers can return it directly.
     */
    private fun showFieldError(message: String, index: Int): Boolean {
        AppUtils.showMessageOnUi(
            AppConstants.DIALOG_TYPE_ALERT,
            mActivity,
            null,
            mActivity.resources.getString(R.string.app_name),
            message,
            false
        )
        binding.list.smoothScrollToPosition(index)
        return false
    }

    // endregion
    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_add_contact)
        mActivity = this
        // The same preference supplies activityId here and the product type sent on an online
        // save.
        activityId = AppUtils.getPreference(
            mActivity,
            AppConstants.PREF_SELECTED_ID, 0
        ) as Int
        if (intent.extras != null) {
            // Missing values keep the defaults: 0 for the edit id, "" for the name and false for
            // the flag; an edit id of 0 means a new contact.
            editContactId = getIntent().getIntExtra(AppConstants.EXTRA_EDIT_CONTACT_ID, 0)
            clientName = getIntent().getStringExtra(AppConstants.EXTRA_CLIENT_NAME) ?: ""
            openedFromSeenClient = getIntent().getBooleanExtra(AppConstants.EXTRA_FROM_SEEN, false)
        }
        // A non-zero edit id prefixes the toolbar title with "Edit ".
        if (editContactId != 0) {
            setupToolbar(
                binding.includedHeader.toolbar, "Edit " +
                        Analytics.getTitleText(
                            this,
                            binding.includedHeader.title,
                            AppConstants.ToolbarTitle.Add_Contact.value
                        )
            )
        } else {
            setupToolbar(
                binding.includedHeader.toolbar, Analytics.getTitleText(
                    this,
                    binding.includedHeader.title,
                    AppConstants.ToolbarTitle.Add_Contact.value
                )
            )
        }
        // The subtitle is only made visible when offline; nothing here hides it again.
        if (!AppUtils.isNetworkAvailable(this.mActivity)) {
            binding.includedHeader.subtitle.visibility = View.VISIBLE
        }
        mViewModel = ViewModelProvider(this).get(
            AddContactViewModel::class.java
        )
        val model: UserInfoModel = DatabaseQueries.getUserInfo(
            AppUtils.getUserId()
        )
        contactFormId = model.contactFormId
        groupId = model.groupId
        // The media map is shared through AppUtils, so it is emptied here and this form starts
        // with no attachments.
        AppUtils.mediaByQuestion.clear()
        // Handlers wrapping this activity are stored in Analytics' shared fields, replacing any
        // set before.
        Analytics.questionClickHandler = QuestionClickHandler(this)
        Analytics.attachmentListener = AttachmentListener(this)
        Analytics.imagePreviewListener = ImagePreviewListener(this)

        // Use the local database if there is no internet present
        if (!(AppUtils.isNetworkAvailable(this.mActivity))) {
            // Offline, questions come from the local form store and ContactDetails stays unset, so
            // no saved answers are merged.
            mListQuestions = FormQuestionLoader.loadFormQuestions(
                AppConstants.CONTACT_FORM_TYPE,
                ActivityStore.getActivityContactQuestionId(activityId),
                mActivity
            )
            showQuestions()
        } else {
            if (ActivityUpdateHelper.instance == null) {
                ActivityUpdateHelper.instance = ActivityUpdateHelper()
            }
            ActivityUpdateHelper.instance?.checkForUpdate(mActivity)
            // The observer only binds the list when both the data and its questions are present;
            // other responses leave the list unset and the button inert.
            mViewModel.getContactQuestions(
                contactFormId, false,
                activityId, editContactId
            ).observe(this) { responseModel: ContactQuestionModel? ->
                if (responseModel?.data != null && responseModel.data.questions != null) {
                    mListQuestions = responseModel.data.questions
                    ContactDetails = responseModel.data.contactData
                    showQuestions()
                }
            }
        }
        AppUtils.logItemNameEvent(this, "AddContact Screen")
        // The button listener is set last, and onClick still checks that the questions have
        // loaded.
        binding.button.setOnClickListener(this)
    }
    // endregion
    // region dialogs
    override fun onClick(view: View, button1: AppCompatTextView?, button2: AppCompatTextView?) {
        // Only a tap on the first button of a one-button dialog is handled.
        if (view === button1 && button2 == null) {
            // For a new contact, opens SeenClientActivity with the server's id; for an edit,
            // reports RESULT_OK with an empty intent to the caller. Both cases then close this
            // screen.
            if (editContactId == 0) {
                val intent = Intent(mActivity, SeenClientActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_EDIT_CONTACT_ID, contactMasterId)
                intent.putExtra(AppConstants.EXTRA_IS_FROM_NOTIFICATION, false)
                intent.putExtra(AppConstants.EXTRA_CLIENT_NAME, clientName)
                AppUtils.startActivityWithSlide(mActivity, intent)
                if (openedFromSeenClient) {
                    // Set only when this screen was opened from the seen-client list.
                    AppConstants.REFRESH_SEEN_CLIENTS = true
                }
            } else {
                setResult(Activity.RESULT_OK, Intent())
            }
            AppUtils.finishWithSlideOut(mActivity)
        }
    }

    /**
     * Dialog listener that, when a first button exists, takes the id from model.masterIdList,
     * stores it as the edit id and saves the contact again.
     */
    class MasterIdSelectListener(private val activity: AddContactActivity, private val model: MainModel) : BackClickListener {
        override fun onClick(view: View, button1: AppCompatTextView?, button2: AppCompatTextView?) {
            // The tapped view is not compared with button1, so any tap on a dialog that has a
            // first button proceeds.
            if (button1 != null) {
                try {
                    // toInt throws unless masterIdList's text is a plain integer; the catch below
                    // then shows the exception message instead of saving.
                    activity.editContactId = model.masterIdList.toString().toInt()
                    activity.saveOfflineContact()
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_TYPE_ALERT,
                        activity.mActivity,
                        null,
                        activity.resources.getString(R.string.app_name),
                        e.message.toString(),
                        false
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Serves both as the "no id" value and as the threshold in the size checks, where it makes
         * those checks mean "not empty".
         */
        const val NO_VALUE = 0

        @JvmStatic
        fun parseAnswersToModels(contactId: Long, answersJson: JSONObject): ArrayList<QuestionModel> {
            val questionModels = ArrayList<QuestionModel>()
            val keys: Iterator<*> = answersJson.keys()
            while (keys.hasNext()) {
                // Each key must be integer text, as buildAnswersJson writes it, or toInt below
                // throws NumberFormatException out of this method.
                val key = keys.next() as String
                var answerStrings: String
                val model = QuestionModel()
                try {
                    // String answers are stored as they are, and numbers such as media counts as
                    // their text. Anything else is read as a JSON
                    // array, kept as its JSON text and flagged with isOption. Questions whose
                    // answer was null never reach here, because JSONObject.put with a null value
                    // removes the key.
                    val value = answersJson[key]
                    answerStrings = if (value is Number) value.toString() else value as String
                } catch (e: Exception) {
                    // If the value is neither a number, a string nor an array, getJSONArray throws
                    // JSONException to the caller, and the whole result is lost there.
                    answerStrings = "" + answersJson.getJSONArray(key).toString()
                    model.isOption = AppConstants.TRUE_FLAG
                    e.printStackTrace()
                }
                model.questionId = key.toInt()
                model.detail = answerStrings
                // For example, contactId 12 and key "7" holding "Lima" give questionId 7, detail
                // "Lima" and contactMasterId 12.
                model.contactMasterId = contactId.toInt()
                questionModels.add(model)
            }
            return questionModels
        }

        @JvmStatic
        @SuppressLint("QueryPermissionsNeeded")
        fun startImagePicker(addContactActivity: AddContactActivity, dialog: Dialog, activity: Activity) {
            // The flag is cleared and the choice dialog dismissed before anything is launched,
            // even when no picker exists.
            addContactActivity.pickingAttachment = false
            dialog.dismiss()
            val packageManager = activity.packageManager
            val intent = Intent(
                Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            // API 33 and newer take the flags as ResolveInfoFlags; older versions use the int
            // overload.
            val activities =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.queryIntentActivities(
                        intent,
                        PackageManager.ResolveInfoFlags.of(0L)
                    )
                } else {
                    packageManager.queryIntentActivities(
                        intent,
                        PackageManager.GET_ACTIVITIES
                    )
                }
            // The picker is launched only when some app resolves the intent, since launching an
            // unresolvable intent throws ActivityNotFoundException.
            val isIntentSafe = activities.size > 0
            if (isIntentSafe) addContactActivity.imagePickLauncher.launch(intent)
            else AppUtils.showMessageOnUi(AppConstants.getErrorDialogType(), activity,
                null, activity.resources.getString(R.string.app_name),
                activity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                false
            )
        }

        @JvmStatic
        @SuppressLint("QueryPermissionsNeeded")
        fun startFileChooser(addContactActivity: AddContactActivity, dialog: Dialog, activity: Activity) {
            addContactActivity.pickingAttachment = false
            dialog.dismiss()
            val packageManager = activity.packageManager
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.setType("*/*")
            val activities =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.queryIntentActivities(
                        intent,
                        PackageManager.ResolveInfoFlags.of(0L)
                    )
                } else {
                    packageManager.queryIntentActivities(
                        intent,
                        PackageManager.GET_ACTIVITIES
                    )
                }
            // Same resolvability check as startImagePicker.
            val isIntentSafe = activities.size > 0
            if (isIntentSafe) addContactActivity.filePickLauncher.launch(intent)
            else AppUtils.showMessageOnUi(AppConstants.getErrorDialogType(), activity,
                null, activity.resources.getString(R.string.app_name),
                activity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                false
            )
        }
    }
}
