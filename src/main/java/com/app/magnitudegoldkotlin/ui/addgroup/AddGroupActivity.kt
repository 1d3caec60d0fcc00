/*
 * Shows a form for creating or editing a contact group and sends it to the server. onCreate reads
 * the intent extras and the stored user info, then asks the view model for the form;
 * filterGroupQuestions and showQuestions must set mListQuestions before the buttons can act on it.
 * Picker launchers bring files back through onAttachmentPicked, which stores them in
 * AppUtils.mediaByQuestion under a "repetitiveGroupId-boxId-questionId" key and refreshes the
 * matching answer. The contact selector's result replaces mListGroupContacts. onClick checks the
 * answers and the contacts, then submitGroup turns the answers, contact ids and stored files into
 * multipart parts for createGroup.
 */
package com.app.magnitudegoldkotlin.ui.addgroup

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import attachment.AttachmentRequests
import app.feedbackdetail.observer.BaseActivity
import app.feedbackdetail.observer.ResponseObserver
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.talvatec.data.ContactModel
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MainModel
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.UserInfoModel
import com.talvatec.mia.R
import app.database.DatabaseQueries
import app.databinding.ActivityAddGroupBinding
import group.ContactAdapter
import app.ui.listeners.TransparentAddGroupViewModel
import app.home.ResponseObserver3
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Comparator
import app.listeners.BackClickListener
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import app.question.QuestionAdapter
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager

class AddGroupActivity : BaseActivity<ActivityAddGroupBinding>(), View.OnClickListener, BackClickListener, SearchView.OnQueryTextListener {
    /**
     * Assigned in onCreate; loadGroupDetails and createGroup both return LiveData that is observed
     * with this activity as the lifecycle owner.
     */
    lateinit var mViewModel: TransparentAddGroupViewModel
    lateinit var mAdapter: QuestionAdapter
    lateinit var mContactAdapter: ContactAdapter
    /**
     * Set to this in onCreate and used as the Context for AppUtils calls and dialogs, so any use
     * before onCreate throws.
     */
    lateinit var mActivity: AddGroupActivity
    /**
     * Only questions flagged as group fields, as built by filterGroupQuestions; onClick checks
     * isInitialized, so taps before loading do nothing.
     */
    lateinit var mListQuestions: ArrayList<QuestionModel>
    /**
     * Saved answers for an existing group, merged into mListQuestions by questionId in
     * showQuestions only when masterId is non-zero.
     */
    lateinit var mListContactGroupDetails: ArrayList<QuestionModel>
    /**
     * Contacts to submit; handleContactPickResult replaces the whole list, and submitGroup joins
     * their ids into one comma-separated string.
     */
    lateinit var mListGroupContacts: ArrayList<ContactModel>
    /**
     * Question that the next picker result belongs to; onAttachmentPicked reads it
     * unconditionally.
     */
    lateinit var mAttachQuestionModel: QuestionModel
    var userType: Int = 0
    /**
     * Zero means a new group; non-zero picks the edit header, merges saved answers, and skips
     * opening SeenClientActivity on back.
     */
    var masterId: Int = 0
    var contactFormId: Int = 0
    var clientId: Int = 0
    var groupId: Int = 0
    /**
     * Cleared by the camera, audio and file results and by both companion launch helpers.
     */
    @JvmField var isPicking: Boolean = false
    var isEditMode: Boolean = false
    var shouldRefresh: Boolean = false
    @JvmField var searchText: String? = ""
    /**
     * Built by appending "<id>," per removal, so removing ids 5 then 9 gives "5,9,", and it is
     * sent with that trailing comma.
     */
    var removedContactIds: String = ""
    var clientKey: String = ""
    /**
     * Used for every text part and every file part in submitGroup.
     */
    private val mediaType: MediaType? = "multipart/form-data".toMediaTypeOrNull()


    /**
     * All launchers are registered as property initializers, so they exist before the activity
     * starts, which registerForActivityResult requires.
     */
    private val cameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> this.handleCameraResult(result) }
    private val audioLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> this.handleAudioResult(result) }
    private val videoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> this.handleVideoResult(activityResult) }
    private val contactPickLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> this.handleContactPickResult(activityResult) }
    @JvmField val galleryLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> this.handleGalleryResult(result) }
    private val fileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> this.handleFileResult(result) }

    /**
     * The result intent is not read; the captured file's path comes from
     * AppUtils.getCameraAttachment and is offered as TYPE_MEDIA.
     */
    private fun handleCameraResult(result: ActivityResult) {
        isPicking = false
        if (result.getResultCode() == Activity.RESULT_OK) {
            val attachment: String? = AppUtils.getCameraAttachment(this)
            onAttachmentPicked(AppConstants.TYPE_MEDIA, attachment)
        }
    }

    /**
     * Needs both RESULT_OK and a data intent; the returned URI is resolved to a file path and
     * offered as TYPE_AUDIO.
     */
    private fun handleAudioResult(result: ActivityResult) {
        isPicking = false
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            val selectedFileUri: Uri? = result.getData()!!.getData()
            val filePath: String? = AppUtils.getAudioOrVideoPath(mActivity, selectedFileUri)
            onAttachmentPicked(AppConstants.TYPE_AUDIO, filePath)
        }
    }

    /**
     * Runs for any result code and resolves the path from whatever data came back; a null path
     * stores nothing but still refreshes the answer.
     */
    private fun handleVideoResult(activityResult: ActivityResult) {
        val videoPath: String? = AppUtils.getVideoCapturePath(mActivity, activityResult.getData())
        onAttachmentPicked(AppConstants.TYPE_MEDIA, videoPath)
    }

    /**
     * Expects CONTACT_LIST_JSON to hold a JSON array of ContactModel; a cancelled result or a null
     * intent leaves the current contacts untouched.
     */
    private fun handleContactPickResult(activityResult: ActivityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // Here, no request code
            val intent: Intent? = activityResult.getData()

            if (intent != null) {
                // TypeToken keeps the generic element type, so Gson builds ContactModel objects
                // instead of maps.
                val fGroups: ArrayList<ContactModel> =
                    Gson().fromJson<ArrayList<ContactModel>>(
                        intent.getStringExtra(AppConstants.CONTACT_LIST_JSON),
                        object : TypeToken<ArrayList<ContactModel>>() {
                        }.type
                    )
                // An empty selection clears both lists; otherwise the adapter and
                // mListGroupContacts are both given the parsed list fGroups.
                if (fGroups.isEmpty()) {
                    mListGroupContacts.clear()
                    mContactAdapter.contacts.clear()
                } else {
                    mContactAdapter.contacts.clear()
                    mContactAdapter.contacts = fGroups
                    mListGroupContacts = fGroups
                }
                mContactAdapter.notifyDataSetChanged()

                // The bottom bar holding the submit button is shown only while there is at least
                // one contact.
                if (mListGroupContacts.isNotEmpty()) {
                    binding.bottomLayout.setVisibility(View.VISIBLE)
                } else {
                    binding.bottomLayout.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Needs RESULT_OK and data; the image URI is resolved to a path and offered as TYPE_IMAGE.
     */
    private fun handleGalleryResult(result: ActivityResult) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            val imageUri: Uri? = result.getData()!!.getData()
            val attachmentUri: String? = AppUtils.getImagePath(mActivity, imageUri, mActivity as Activity?)
            onAttachmentPicked(AppConstants.TYPE_IMAGE, attachmentUri)
        }
    }

    /**
     * The document URI is resolved through AppUtils.getFilePath and offered as TYPE_DOCUMENT.
     */
    private fun handleFileResult(result: ActivityResult) {
        isPicking = false
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            val selectedFileUri: Uri? = result.getData()!!.getData()
            val selectedFilePath: String? = AppUtils.getFilePath(mActivity, selectedFileUri)
            onAttachmentPicked(AppConstants.TYPE_DOCUMENT, selectedFilePath)
        }
    }

    /**
     * Copies the answer of questionModel onto every matching entry in mListQuestions and notifies
     * each changed row. A grouped row (id 0) searches the questions of its first group, and its
     * break only leaves that inner loop, so later rows are still checked. A direct id match ends
     * the whole walk. With [grouped row containing 7, question 7], both rows get the answer. Any
     * exception, such as a null argument or an empty group list, is printed and stops the walk,
     * and updates already made stay in place.
     */
    fun updateAnswer(questionModel: QuestionModel?) {
        try {
            var i: Int = 0
            val questionModelsSize: Int = mListQuestions.size
            while (i < questionModelsSize) {
                val q: QuestionModel? = mListQuestions.get(i)
                // A row with question id 0 holds its questions in the first group
                if (q!!.questionId == 0) {
                    // Requires at least one group with a non-null question list; otherwise the
                    // catch below ends the walk.
                    for (questionModel1 in (q.groupQuestions[0] as GroupQuestionModel).questions!!) {
                        if (questionModel1.questionId == questionModel!!.questionId) {
                            questionModel1.answer = (questionModel.answer)
                            mAdapter.notifyItemChanged(i)
                            break
                        }
                    }
                } else if (questionModel!!.questionId == q.questionId) {
                    q.answer = (questionModel.answer)
                    mAdapter.notifyItemChanged(i)
                    break
                }
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Merges saved answers, sorts by position and binds a new QuestionAdapter. A saved detail that
     * is null or empty becomes "". If several saved details share one questionId, the last one
     * wins.
     */
    fun showQuestions() {
        if (masterId != 0) {
            for (contactDetail: QuestionModel? in mListQuestions) {
                for (model: QuestionModel? in mListContactGroupDetails) {
                    if (contactDetail!!.questionId == model!!.questionId) {
                        contactDetail.answer = if (model.detail == null || (model.detail!!
                                .isEmpty())
                        ) "" else (model.detail)
                    }
                }
            }
        }
        // The list is shown and the empty-state title hidden up front; an empty list switches both
        // back.
        binding.secondRecyclerView.setVisibility(View.VISIBLE)
        binding.titleText.setVisibility(View.GONE)
        if (mListQuestions.size > 0) {
            if (mListQuestions.size > 1) {
                // sortWith keeps the original order of questions with equal positions.
                mListQuestions.sortWith(PositionComparator())
            }
            mAdapter = QuestionAdapter(this, mListQuestions)
            binding.secondRecyclerView.adapter = mAdapter
            // Keeps as many off-screen row views as there are questions, so rows are not rebound
            // when scrolled back into view.
            binding.secondRecyclerView.setItemViewCacheSize(mListQuestions.size)
        } else {
            binding.secondRecyclerView.setVisibility(View.GONE)
            binding.titleText.setVisibility(View.VISIBLE)
        }
    }

    /**
     * mAttachQuestionModel is lateinit and must be assigned before any picker returns, or this
     * throws. The media is stored only when questionType equals the attach question's type id
     * and a path was picked. The answer refresh runs either way.
     */
    fun onAttachmentPicked(questionType: Int, attachmentPath: String?) {
        if (questionType == mAttachQuestionModel.questionTypeId && attachmentPath != null) {
            val attachmentKey: String = AppUtils.buildQuestionKey(mAttachQuestionModel)
            AppUtils.addCapturedMedia(attachmentKey, attachmentPath)
        }
        updateAnswer(mAttachQuestionModel)
    }

    /**
     * The adapter is built on mListGroupContacts. This method only ever shows the bottom bar; the
     * removal listener hides it again when the list empties.
     */
    fun setupContactList() {
        if (mListGroupContacts.isNotEmpty()) {
            binding.bottomLayout.setVisibility(View.VISIBLE)
        }
        mContactAdapter = ContactAdapter(this, mListGroupContacts)
        binding.recyclerView.adapter = mContactAdapter
        binding.recyclerView.setClipToPadding(false)
        mContactAdapter.notifyDataSetChanged()
        // A removal records the id for the server, drops the row from the adapter's list and hides
        // the submit bar once no rows remain.
        mContactAdapter.onRemoveListener = object : ContactAdapter.OnContactRemovedListener {
            override fun onContactRemoved(contact: ContactModel, position: Int) {
                // Removing the same id twice appends it twice, for example "4,4,".
                removedContactIds = removedContactIds + contact.id + ","
                mContactAdapter.contacts.removeAt(position)
                mContactAdapter.notifyItemRemoved(position)
                if (mContactAdapter.itemCount == 0) {
                    binding.bottomLayout.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Replaces mListQuestions with a new list of only the isGroupField entries, keeping their
     * order; a null element throws at the !!.
     */
    fun filterGroupQuestions(result: ArrayList<QuestionModel>) {
        mListQuestions = ArrayList()
        for (q: QuestionModel? in result) {
            if (q!!.isGroupField) {
                mListQuestions.add(q)
            }
        }
    }

    /**
     * Online, it shows the shared loading dialog, builds the answer JSON and form parts, adds one
     * file part per stored media item, and calls createGroup. Offline, it only shows a message and
     * sends nothing.
     */
    fun submitGroup() {
        // Nothing is added to addOns here, so the request always carries "[]".
        val addOns: JsonArray = JsonArray()
        if (AppUtils.isNetworkAvailable(mActivity)) {
            // The loading dialog manager is a shared singleton, created on first use; onCreate
            // follows the same pattern.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.show(mActivity)

            // Maps each questionId, as a string, to an answer whose shape depends on the question
            // type.
            val modelObj: JSONObject = JSONObject()
            for (questionModel: QuestionModel in mListQuestions) {
                if (questionModel.questionTypeId == AppConstants.TYPE_IMAGE) {
                    // Encodes the answer as a JSON array split on "~" and trimmed, so "a.jpg ~
                    // b.jpg" becomes ["a.jpg","b.jpg"]. A null answer is treated as empty, and an
                    // empty answer yields [""] rather than [].
                    val arrSize: List<String> =
                        (questionModel.answer ?: "").split("~").map { it.trim() }
                    val arrPaths: JSONArray = JSONArray(arrSize)
                    modelObj.put(questionModel.questionId.toString(), arrPaths)
                } else if (questionModel.questionTypeId == AppConstants.TYPE_MEDIA) {
                    // Sends the number of stored files. With no entry, list?.size is null, and
                    // JSONObject.put with a null value removes the key, so the question is left
                    // out.
                    val key: String =
                        questionModel.isRepetitiveGroupId.toString() + "-" + questionModel.boxId + "-" + questionModel.questionId
                    val list: ArrayList<MediaModel>? = AppUtils.mediaByQuestion[key]
                    modelObj.put(questionModel.questionId.toString(), list?.size)
                } else if (questionModel.questionTypeId == AppConstants.TYPE_AUDIO || questionModel.questionTypeId == AppConstants.TYPE_DOCUMENT) {
                    val arrAudios: ArrayList<String> = ArrayList<String>()
                    if (questionModel.answer != null && !questionModel.answer!!.isEmpty()) {
                        arrAudios.addAll(questionModel.answer?.split(",")!!.map { it.trim() })
                    }
                    val arrPaths: JSONArray = JSONArray(arrAudios)
                    modelObj.put(questionModel.questionId.toString(), arrPaths)
                } else {
                    // "red~blue" is sent as ["red","blue"], and any other non-empty text as a
                    // plain string. An empty answer is kept as "", while a null answer removes the
                    // key from modelObj.
                    if (questionModel.answer != null && !questionModel.answer!!.isEmpty()) {
                        if (questionModel.answer!!.contains("~", false)) {
                            val arrSize: List<String> =
                                questionModel.answer?.split("~")!!.map { it.trim() }
                            val arrPaths: JSONArray = JSONArray(arrSize)
                            modelObj.put(questionModel.questionId.toString(), arrPaths)
                        } else {
                            modelObj.put(questionModel.questionId.toString(), questionModel.answer)
                        }
                    } else {
                        modelObj.put(questionModel.questionId.toString(), questionModel.answer)
                    }
                }
            }


            // Each scalar field becomes its own text RequestBody. The user type is read again from
            // preferences here rather than taken from the userType field.
            val userId: RequestBody =
                AppUtils.getUserId().toString().toRequestBody(mediaType)
            val userTypeString: RequestBody =
                (AppUtils.getPreference(mActivity, AppConstants.PREF_USER_TYPE, 0) as Int)
                    .toString().toRequestBody(mediaType)
            val contactFormIdString: RequestBody =
                contactFormId.toString().toRequestBody(mediaType)
            val grpId: RequestBody = groupId.toString().toRequestBody(mediaType)
            val modelData: RequestBody = modelObj.toString().toRequestBody(mediaType)
            val masterIdString: RequestBody =
                masterId.toString().toRequestBody(mediaType)
            val addOnsData: RequestBody =
                addOns.toString().toRequestBody(mediaType)

            // Ids 3 and 8 become "3,8" once the trailing comma is cut; with no contacts the string
            // stays "".
            var contactIds: String = ""
            val sb: StringBuilder = StringBuilder()
            for (model: ContactModel in mListGroupContacts) {
                sb.append(model.id.toString() + ",")
            }
            if (sb.toString().isNotEmpty()) {
                contactIds = sb.toString().substring(0, sb.toString().length - 1)
            }
            val requestContactIds: RequestBody = contactIds.toRequestBody(mediaType)
            // These fields always carry fixed values: an empty contact filter and "false" for both
            // client flags.
            val contactFilter: RequestBody = "".toRequestBody(mediaType)
            val isNewClient: RequestBody = "false".toRequestBody(mediaType)
            val localRemovedContactIds: RequestBody =
                removedContactIds.toRequestBody(mediaType)
            val isUpdateAlreadyClient: RequestBody = "false".toRequestBody(mediaType)
            // Collects file parts, filled in a second pass over the questions.
            val images: MutableList<MultipartBody.Part> =
                ArrayList<MultipartBody.Part>()

            //-------------------media files----------------
            for (questionModel: QuestionModel in mListQuestions) {
                if (questionModel.questionTypeId == AppConstants.TYPE_MEDIA) {
                    // A TYPE_MEDIA question with no entry under this key sends no parts.
                    // Each file becomes its own part named "<questionId>_<n>" with n
                    // counting from 1, so question 17 with two files sends "17_1" and "17_2".
                    val key: String =
                        questionModel.isRepetitiveGroupId.toString() + "-" + questionModel.boxId + "-" + questionModel.questionId
                    val mediaModels: ArrayList<MediaModel>? = AppUtils.mediaByQuestion[key]
                    if (!mediaModels.isNullOrEmpty()) {
                        var imageCount: Int = 1
                        var i: Int = 0
                        val mediaModelsSize: Int = mediaModels.size
                        while (i < mediaModelsSize) {
                            // Each MediaModel.url is treated as a local file path, and the file
                            // body is read only when the request is written.
                            val file: File = File(mediaModels[i].url)
                            val reqFile: RequestBody = file.asRequestBody(mediaType)
                            val body: MultipartBody.Part = MultipartBody.Part.createFormData(
                                questionModel.questionId.toString() + "_" + imageCount, file
                                    .getName(), reqFile
                            )

                            images.add(body)
                            imageCount = imageCount + 1
                            i++
                        }
                    }
                }
            }
            // The response is handled by ResponseObserver3, bound to this activity's lifecycle.
            mViewModel.createGroup(
                userId,
                userTypeString,
                contactFormIdString,
                grpId,
                modelData,
                masterIdString,
                addOnsData,
                requestContactIds,
                contactFilter,
                isNewClient,
                localRemovedContactIds,
                isUpdateAlreadyClient,
                images
            )
                .observe(this, ResponseObserver3(2, this))
        } else {
            // Offline: only the internet-unavailable dialog is shown.
            val dialogTitle: String? = resources.getString(R.string.app_name)
            val message: String? = resources.getString(R.string.msg_internet_unavailable_msg)
            AppUtils.showMessageOnUi(AppConstants.DIALOG_CODE, mActivity, null, dialogTitle, message, false)
        }
    }

    /**
     * Filters the contact list on every change of the query text; returning false leaves the
     * SearchView's default handling in place.
     */
    override fun onQueryTextChange(s: String?): Boolean {
        ContactAdapter.ContactFilter(mContactAdapter).filter(s)
        return false
    }

    /**
     * Returning false lets the SearchView run its default submit action; filtering already happens
     * on each change.
     */
    override fun onQueryTextSubmit(s: String?): Boolean {
        return false
    }

    /**
     * Handles only the submit button, and only after questions are loaded. Checks run question by
     * question in display order, and the first failure shows a message, scrolls to that row and
     * stops. Then at least one contact is required before submitGroup runs.
     */
    override fun onClick(v: View) {
        if (v == binding.button && ::mListQuestions.isInitialized) {
            var validate: Boolean = true
            var i: Int = 0
            val questionModelsSize: Int = mListQuestions.size

            while (i < questionModelsSize) {
                val questionModel: QuestionModel = mListQuestions.get(i)
                // A required answer fails only when null or empty; an answer of only spaces passes
                // this check.
                if (questionModel.required) {
                    if (questionModel.answer == null || questionModel.answer!!
                            .isEmpty()) {
                        val dialogTitle: String = mActivity.resources.getString(R.string.app_name)
                        val message: String? =
                            (mActivity.resources.getString(R.string.msg_Please_select) + " " + questionModel.questionTitle + ".")

                        AppUtils.showMessageOnUi(AppConstants.DIALOG_CODE, mActivity, null, dialogTitle, message, false)


                        binding.secondRecyclerView.smoothScrollToPosition(i)
                        validate = false
                        break
                    }
                }
                // Email format is checked only for non-blank answers, so an optional empty email
                // field passes.
                if (questionModel.questionTypeId == AppConstants.TYPE_EMAIL || questionModel.questionTypeId == AppConstants.TYPE_EMAIL_ALT) {
                    if (questionModel.answer != null && !questionModel.answer!!.isBlank()) {
                        if (!AppUtils.isValidEmail(questionModel.answer!!)) {
                            val dialogTitle: String = mActivity.resources.getString(R.string.app_name)
                            val message: String = mActivity.resources.getString(R.string.msg_enter_valid_email)

                            AppUtils.showMessageOnUi(AppConstants.DIALOG_CODE, mActivity, null, dialogTitle, message, false)


                            binding.secondRecyclerView.smoothScrollToPosition(i)
                            validate = false
                            break
                        }
                    }
                }
                i++
            }
            if (validate) {
                // mListGroupContacts may never have been assigned, so it is checked with
                // isInitialized before use.
                if (::mListGroupContacts.isInitialized && mListGroupContacts.isNotEmpty()) {
                    submitGroup()
                    AppUtils.logItemNameEvent(this, "Add Group")
                } else {
                    val dialogTitle: String = mActivity.resources.getString(R.string.app_name)
                    val message: String = mActivity.resources.getString(R.string.msg_valid_empty_group)

                    AppUtils.showMessageOnUi(AppConstants.DIALOG_CODE, mActivity, null, dialogTitle, message, false)

                }
            }
        }
    }

    /**
     * setContentLayout runs first because the toolbar and footer below use the binding. The order
     * of later steps matters: user info supplies contactFormId and groupId before loadGroupDetails
     * uses them, and mediaByQuestion is cleared before any picker can add to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_add_group)
        mActivity = this
        userType = AppUtils.getPreference(this, AppConstants.PREF_USER_TYPE, 0) as Int
        // Without extras, masterId stays 0 and the screen opens in add mode.
        if (getIntent().getExtras() != null) {
            masterId = getIntent().getIntExtra(AppConstants.EXTRA_ID, 0)
            isEditMode = getIntent().getBooleanExtra(AppConstants.EXTRA_IS_EDIT, false)
            clientKey = getIntent().getStringExtra(AppConstants.EXTRA_CLIENT_KEY).orEmpty()
            shouldRefresh = getIntent().getBooleanExtra(AppConstants.EXTRA_SHOULD_REFRESH, false)
        }
        if (masterId != 0) {
            setupToolbar(binding.toolbar.toolbar, getString(R.string.editgroup_header))
        } else {
            setupToolbar(binding.toolbar.toolbar, getString(R.string.addgroup_header))
        }
        binding.footer.textView.setText(getString(R.string.addgroup_exitsing_contact))
        binding.footer.imageView.setVisibility(View.GONE)

        mViewModel = ViewModelProvider(this).get(
            TransparentAddGroupViewModel::class.java
        )


        val userInfo: UserInfoModel = DatabaseQueries.getUserInfo(AppUtils.getUserId())
        contactFormId = userInfo.contactFormId
        groupId = userInfo.groupId


        // Clears every stored attachment, so only files picked on this screen are submitted.
        AppUtils.mediaByQuestion.clear()
        // The shared AttachmentRequests callbacks are pointed at this activity's launchers, so
        // camera, audio and video requests made elsewhere return to the handlers above.
        AttachmentRequests.cameraRequest = { intent: Intent -> cameraLauncher.launch(intent) }
        AttachmentRequests.audioRequest = { intent: Intent -> audioLauncher.launch(intent) }
        AttachmentRequests.videoRequest = { intent: Intent -> videoLauncher.launch(intent) }

        // Offline, the form is never loaded, so mListQuestions stays unset and the submit button
        // does nothing.
        if (!AppUtils.isNetworkAvailable(mActivity)) {
            val dialogTitle: String? = resources.getString(R.string.app_name)
            val message: String? = resources.getString(R.string.msg_internet_unavailable_msg)
            AppUtils.showMessageOnUi(AppConstants.DIALOG_CODE, mActivity, null, dialogTitle, message, false)
        } else {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.show(mActivity)
            mViewModel.loadGroupDetails(contactFormId, userType, masterId)
                .observe(this, ResponseObserver(2, this))
        }
        AppUtils.logItemNameEvent(this@AddGroupActivity, "AddGroup Screen")

        // Listeners are attached last, after the view model and the binding are ready.
        binding.button.setOnClickListener(this)
        binding.searchView.setOnQueryTextListener(this)
    }

    /**
     * Returning true shows the inflated menu_group items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_group, menu)
        return true
    }

    /**
     * Opens the contact selector with the current contacts; its result returns through
     * contactPickLauncher.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.action_contact) {
            val intent: Intent = Intent(mActivity, DefaultContactSelectActivity::class.java)
            // The current contacts go to the selector as JSON, and SKIP_CONTACT_DATA tells it
            // whether any exist. The result comes back through handleContactPickResult.
            if (::mListGroupContacts.isInitialized && mListGroupContacts.isNotEmpty()) {
                intent.putExtra(
                    AppConstants.CONTACT_DATA,
                    Gson().toJson(mListGroupContacts)
                )
                intent.putExtra(AppConstants.SKIP_CONTACT_DATA, false)
            } else {
                intent.putExtra(AppConstants.SKIP_CONTACT_DATA, true)
            }
            // Asks for multi-selection and a JSON result, which matches the CONTACT_LIST_JSON
            // extra that handleContactPickResult reads.
            intent.putExtra(AppConstants.EXTRA_SINGLE_SELECTION, false)
            intent.putExtra(AppConstants.IS_JSON_RESULT, true)
            contactPickLauncher.launch(intent)
        }
        // Always passes on to the base class, whether or not the contact action was handled.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back-dialog callback. It acts only when the left view was tapped and there is no right view.
     * In add mode it first opens SeenClientActivity with clientId, the from-group flag and
     * clientKey, and raises the global refresh flag if requested; in both modes it then closes
     * this screen.
     */
    override fun onClick(
        view: View,
        tv_left: AppCompatTextView?,
        tv_right: AppCompatTextView?
    ) {
        if (view === tv_left && tv_right == null) {
            if (masterId == 0) {
                val intent: Intent = Intent(mActivity, SeenClientActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_ID, clientId)
                intent.putExtra(AppConstants.EXTRA_FROM_GROUP, true)
                intent.putExtra(AppConstants.EXTRA_CLIENT_KEY, clientKey)
                AppUtils.startActivityWithSlide(mActivity, intent)

                if (shouldRefresh) {
                    AppConstants.needsRefresh = true
                }
            }
            AppUtils.finishWithSlideOut(mActivity)
        }
    }

    /**
     * Sorts by position in ascending order; a null element throws at the !!.
     */
    class PositionComparator() : Comparator<QuestionModel?> {
        override fun compare(lhs: QuestionModel?, rhs: QuestionModel?): Int {
            return compareValues(lhs!!.position, rhs!!.position)
        }
    }

    /**
     * On a left-button tap, parses the string form of model.masterIdList as an Int, so a value of
     * 42 becomes masterId 42. It then submits the group again under that id.
     */
    class MasterIdClickListener(
        private val addGroupActivity: AddGroupActivity,
        private val model: MainModel
    ) : BackClickListener {
        override fun onClick(
            view: View,
            tv_left: AppCompatTextView?,
            tv_right: AppCompatTextView?
        ) {
            if (tv_left != null) {
                try {
                    addGroupActivity.masterId = (model.masterIdList.toString().toInt())
                    addGroupActivity.submitGroup()
                } catch (e: IOException) {
                    e.printStackTrace()
                    val dialogTitle: String = addGroupActivity.resources.getString(R.string.app_name)
                    val message: String = e.message.toString()

                    AppUtils.showMessageOnUi(
                        AppConstants.DIALOG_CODE,
                        addGroupActivity.mActivity,
                        null,
                        dialogTitle,
                        message,
                        false
                    )
                }
            }
        }
    }

    /**
     * Launch helpers for the attachment dialog. Each one dismisses the dialog, builds a picker
     * intent, and launches it only if some installed app can handle it; otherwise it shows a
     * message.
     */
    companion object {
        fun launchImagePicker(
            addGroupActivity: AddGroupActivity,
            dialog: Dialog,
            activity: Activity
        ) {
            // isPicking is cleared before the dialog closes.
            addGroupActivity.isPicking = false
            dialog.dismiss()

            val pm: PackageManager = activity.getPackageManager()
            val requestIntent: Intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            val activities: MutableList<ResolveInfo>
            // API 33 and above needs the ResolveInfoFlags overload of queryIntentActivities; older
            // versions take int flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activities = pm.queryIntentActivities(
                    requestIntent,
                    PackageManager.ResolveInfoFlags.of(0L)
                )
            } else {
                activities = pm.queryIntentActivities(requestIntent, PackageManager.GET_ACTIVITIES)
            }


            // An empty query result means no gallery app is available, so the attachmentDialogCode
            // message is shown instead of launching.
            if (activities.size > 0) {
                addGroupActivity.galleryLauncher.launch(requestIntent)
            } else {
                val dialogTitle: String? = activity.getString(R.string.app_name)
                val message: String? =
                    activity.getString(R.string.msg_noappinstalltoselectattachment)

                AppUtils.showMessageOnUi(AppConstants.attachmentDialogCode, activity, null, dialogTitle, message, false)
            }
        }

        @JvmStatic
        fun launchFilePicker(
            addGroupActivity: AddGroupActivity,
            dialog: Dialog,
            activity: Activity
        ) {
            addGroupActivity.isPicking = false
            dialog.dismiss()

            val pm: PackageManager = activity.getPackageManager()
            // Asks for any MIME type, local and openable only, so the result URI can be resolved
            // to a readable file.
            val requestIntent: Intent = Intent(Intent.ACTION_GET_CONTENT)
            requestIntent.addCategory(Intent.CATEGORY_OPENABLE)
            requestIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            requestIntent.setType("*/*")

            val activities: MutableList<ResolveInfo>
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activities = pm.queryIntentActivities(
                    requestIntent,
                    PackageManager.ResolveInfoFlags.of(0L)
                )
            } else {
                activities = pm.queryIntentActivities(requestIntent, PackageManager.GET_ACTIVITIES)
            }


            // As with images, the picker launches only when at least one app can handle the
            // intent.
            if (activities.size > 0) {
                addGroupActivity.fileLauncher.launch(requestIntent)
            } else {
                val dialogTitle: String? = activity.getString(R.string.app_name)
                val message: String? =
                    activity.getString(R.string.msg_noappinstalltoselectattachment)

                AppUtils.showMessageOnUi(AppConstants.attachmentDialogCode, activity, null, dialogTitle, message, false)
            }
        }
    }
}
