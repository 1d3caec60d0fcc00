/*
 * Loads the group-field questions for the current user's contact form, shows them in a dialog to
 * be filled in, and then either submits them as a multipart create-group request or hands the
 * answers back to the calling screen as JSON. onCreate reads the user's form and group ids, clears
 * the shared AppUtils.mediaByQuestion map and starts the group-details load. setQuestionList fills
 * mListQuestions, which showAttachDialog sorts and binds to a QuestionAdapter.
 * updateQuestionAnswer and setAttachmentAnswer write answers into those same question objects, and
 * createJson and submitForm later read them, so the list and the media map are the state all these
 * methods share. The companion helpers start the image or document pickers, whose results come
 * back through the launchers registered as fields.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.util.AppUtils
import app.util.AppConstants
import app.util.LoadingDialogManager

import com.google.gson.JsonArray
import com.talvatec.data.GroupQuestionModel
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.UserInfoModel
import com.talvatec.data.MainModel
import com.talvatec.mia.R

import app.result.ActivityResultHelper
import app.result.ActivityResultHandler

import app.question.QuestionAdapter

import app.ui.listeners.TransparentAddGroupViewModel

import app.database.DatabaseQueries

import app.questions.TransparentAddGroupResultCallback
import app.questions.MultiSelectionLauncher
import app.questions.QuestionActionHandler
import app.questions.ImagePreviewHandler

import app.feedbackdetail.observer.ResponseObserver

import app.callbacks.ClickActionListener
import app.callbacks.DispatchCallback
import app.callbacks.ActivityResultHandler6
import app.callbacks.ResponseObserver2
import app.callbacks.SwitchClickListener2

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

import app.listeners.BackClickListener

import analytics.Analytics

import java.io.File
import java.io.IOException

class TransparentAddGroupActivity : FragmentActivity(), BackClickListener {

    /**
     * Both companion picker helpers reset this to false before they dismiss the dialog and launch.
     */
    var pickerPending: Boolean = false
    @JvmField var isVideo: Boolean = false
    lateinit var mActivity: TransparentAddGroupActivity
    lateinit var mViewModel: TransparentAddGroupViewModel
    lateinit var mAdapter: QuestionAdapter
    lateinit var mListQuestions: ArrayList<QuestionModel>
    lateinit var mAttachQuestionModel: QuestionModel
    /**
     * All four ids start at NO_VALUE (0). masterId changes only in AttachmentClickListener, so it
     * is still 0 when onCreate passes it to loadGroupDetails.
     */
    var masterId: Int = NO_VALUE
    var contactFormId: Int = NO_VALUE
    /**
     * Returned unchanged in the result intent built by onClick; nothing here assigns it.
     */
    var selectedIndex: Int = NO_VALUE
    var groupId: Int = NO_VALUE
    @JvmField var initialValueOne: String = ""
    /**
     * initialValueTwo and initialValueThree are filled from intent extras in onCreate and sent by
     * submitForm as two of its plain text parts.
     */
    var initialValueTwo: String = ""
    var initialValueThree: String = ""
    lateinit var groupRecyclerview: RecyclerView
    /**
     * Used as the content type for every text part and every file part that submitForm builds.
     */
    val multipartMediaType: MediaType = "multipart/form-data".toMediaType()

    /**
     * The launchers are registered as property initializers, which run during construction.
     * registerForActivityResult must be called before the activity reaches STARTED, and calling it
     * later would throw. Each callback is handed this activity so it can write the picked result
     * back.
     */
    val cameraLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TransparentAddGroupResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    val photoPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DispatchCallback(10, this) as ActivityResultCallback<ActivityResult>
    )

    val documentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler6(7, this)
    )

    val videoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(10, this)
    )

    val contentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHelper(9, this)
    )

    /**
     * launchMediaPicker starts this launcher with the image PICK intent; launchDocumentPicker uses
     * contentLauncher instead.
     */
    val pickLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TransparentAddGroupResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
    )

    // Multi-value answers are sent as JSON arrays, attachment questions as their file count.
    fun createJson(): JSONObject {
        // Keys are question ids as strings, so two questions with the same id would overwrite each
        // other.
        val map: JSONObject = JSONObject()
        for (questionModel: QuestionModel in this.mListQuestions) {
            // The checks run in this order, so a tilde or comma type is always sent as an array,
            // even when its answer has no separator. A null answer is sent like an empty one; for
            // example "a~b~c" becomes three elements and "" becomes one empty element.
            if (questionModel.questionTypeId == AppConstants.QUESTION_TYPE_TILDE_SEPARATED) {
                val answer: String? = questionModel.answer
                // split always returns at least one element, which is why a blank answer still
                // yields a one-element array.
                val paireList: List<String> = answer.orEmpty().split("~")
                val arrayList: ArrayList<String> =
                    ArrayList(paireList.size)
                for (it: String in paireList) {
                    // Each piece goes through addTrimmed, which decides what is actually added to
                    // arrayList, so the array can be shorter than paireList.
                    androidx.activity.CommonHelpers.addTrimmed(it, arrayList)
                }
                map.put(
                    questionModel.questionId.toString(),
                    JSONArray(arrayList)
                )
            } else if (questionModel.questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT) {
                // The key is built as repetitive-group id, box id and question id joined by "-",
                // the same form used in submitForm. For example, group 0, box 3 and question 12
                // give "0-3-12".
                val list: ArrayList<MediaModel>? =
                    AppUtils.mediaByQuestion[questionModel.isRepetitiveGroupId.toString() + "-" + questionModel.boxId.toString() + "-" + questionModel.questionId.toString()]
                // This sends the count, not the files. With two media items under that key the
                // value is 2. With no entry, size is null, and Android's JSONObject.put with a
                // null value leaves the key out.
                map.put(questionModel.questionId.toString(), list?.size)
            } else if (questionModel.questionTypeId == AppConstants.QUESTION_TYPE_COMMA_SEPARATED) {
                val answer: String? = questionModel.answer
                val paireList: List<String> = answer.orEmpty().split(",")
                val arrayList: ArrayList<String> =
                    ArrayList(paireList.size)
                for (it: String in paireList) {
                    androidx.activity.CommonHelpers.addTrimmed(it, arrayList)
                }
                map.put(
                    questionModel.questionId.toString(),
                    JSONArray(arrayList)
                )
            } else if (!questionModel.answer.isNullOrEmpty() && questionModel.answer!!.contains(
                    "~",
                    false
                )
            ) {
                // Reached only for other question types whose answer contains "~". For example,
                // "x~y" is sent as a two-element array, while "x" with no tilde falls through to
                // the plain-string branch.
                val answer: String? = questionModel.answer
                val paireList: List<String> = answer?.split("~")!!
                val arrayList: ArrayList<String> =
                    ArrayList(paireList.size)
                for (it: String in paireList) {
                    androidx.activity.CommonHelpers.addTrimmed(it, arrayList)
                }
                map.put(
                    questionModel.questionId.toString(),
                    JSONArray(arrayList)
                )
            } else {
                // A null answer goes through put as null, so the key is left out of the object
                // rather than sent as JSON null.
                map.put(questionModel.questionId.toString(), questionModel.answer)
            }
        }
        return map
    }

    /**
     * Walks the top-level list in order. A plain question whose id matches gets the new answer,
     * its row is refreshed, and the method returns. A match inside a group row only ends the scan
     * of that group, and the outer loop goes on. A null argument, an empty groupQuestions list or
     * an uninitialised mAdapter all throw, and the catch below prints the trace so the caller
     * never sees it.
     */
    fun updateQuestionAnswer(questionModel: QuestionModel?) {
        try {
            for ((index, model) in this.mListQuestions.withIndex()) {
                // A group row (questionId 0) keeps its fields in its first group.
                if (model.questionId == 0) {
                    // Only the first group of a group row is searched; any later groups in
                    // groupQuestions are not looked at.
                    for (groupQuestion in (model.groupQuestions[0] as GroupQuestionModel).questions) {
                        if (groupQuestion.questionId == questionModel!!.questionId) {
                            groupQuestion.answer = questionModel.answer
                            // The notified position is that of the enclosing group row, because
                            // the adapter's items are the top-level list entries.
                            mAdapter.notifyItemChanged(index)
                            break
                        }
                    }
                } else if (questionModel!!.questionId == model.questionId) {
                    model.answer = questionModel.answer
                    mAdapter.notifyItemChanged(index)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * mAttachQuestionModel must already be set, or reading it throws
     * UninitializedPropertyAccessException. When the ids match, path must be non-null because of
     * the !! assertion.
     */
    fun setAttachmentAnswer(questionId: Int, path: String?) {
        if (questionId == mAttachQuestionModel.questionId) {
            // The captured file is stored under the same group-box-question key that createJson
            // counts and submitForm uploads.
            AppUtils.addCapturedMedia(AppUtils.buildQuestionKey(this.mAttachQuestionModel), path!!)
        }
        // This runs whether or not the ids matched, so the attachment question's row is refreshed
        // in every case.
        updateQuestionAnswer(this.mAttachQuestionModel)
    }

    /**
     * Replaces mListQuestions with a new list instead of filling the old one. It therefore has to
     * run before showAttachDialog, which builds its adapter from whichever list is current. A null
     * argument throws at the !! assertion.
     */
    fun setQuestionList(listQuestions: ArrayList<QuestionModel>?) {
        this.mListQuestions = ArrayList()
        for (model: QuestionModel in listQuestions!!) {
            // Only questions flagged as group fields are kept; all others are dropped from what
            // the dialog shows and submits.
            if (model.isGroupField) {
                this.mListQuestions.add(model)
            }
        }
    }

    /**
     * Its onClick goes on only when a positive button is passed. It then copies the model's master
     * id into the activity and submits the form. An IOException from that path is shown as an
     * error alert.
     */
    class AttachmentClickListener(
        private val activity: TransparentAddGroupActivity,
        private val model: MainModel
    ) : BackClickListener {
        override fun onClick(
            view: View,
            positiveButton: AppCompatTextView?,
            negativeButton: AppCompatTextView?
        ) {
            if (positiveButton != null) {
                try {
                    // The string form of masterIdList must parse as an Int; the parsed value is
                    // what submitForm later sends as the master id part.
                    activity.masterId = this.model.masterIdList.toString().toInt()
                    activity.submitForm()
                } catch (e: IOException) {
                    e.printStackTrace()
                    AppUtils.showMessageOnUi(
                        AppConstants.ALERT_TYPE_ERROR,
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

    /**
     * Builds a non-cancellable dialog with a header, a close icon, a question list and a submit
     * button, and binds mListQuestions to a new QuestionAdapter.
     */
    public fun showAttachDialog() {
        val dialog: Dialog = Dialog(mActivity)
        dialog.requestWindowFeature(1)
        // The layout is set once before setContentView and again after it with MATCH_PARENT width,
        // so the dialog ends up as wide as the screen.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setGravity(Gravity.CENTER)

        dialog.setContentView(R.layout.dialog_transparent_add_group)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The dialog can be closed only through its close icon or submit button; both back-press
        // cancelling here and outside touches further down are turned off.
        dialog.setCancelable(false)
        (dialog.findViewById<View>(R.id.common_header_group)
            .findViewById<View>(R.id.dialog_header_txtHeader) as AppCompatTextView)
            .setText(getString(R.string.create_group))
        (dialog.findViewById<View>(R.id.common_header_group)
            .findViewById<View>(R.id.dialog_header_imgclose) as AppCompatImageView).setOnClickListener(
            ClickActionListener(
                15,
                dialog,
                this
            )
        )
        dialog.window!!.clearFlags(131080)
        dialog.window!!.setSoftInputMode(4)
        this.groupRecyclerview =
            dialog.findViewById<View>(R.id.group_recyclerview) as RecyclerView
        (dialog.findViewById<View>(R.id.dialogGroup_btnSubmit) as AppCompatButton).setOnClickListener(
            SwitchClickListener2(
                9,
                this,
                dialog
            )
        )
        // The list is made visible first and hidden again only when there are no questions, so a
        // reused view does not stay gone.
        this.groupRecyclerview.setVisibility(View.VISIBLE)
        if (mListQuestions.size <= 0) {
            this.groupRecyclerview.setVisibility(View.GONE)
        } else {
            if (this.mListQuestions.size > 1) {
                // sortWith sorts mListQuestions in place, so createJson and submitForm later walk
                // the questions in this same sorted order.
                this.mListQuestions.sortWith(QuestionPositionComparator())
            }
            this.mAdapter =
                QuestionAdapter(this, this.mListQuestions)
            this.groupRecyclerview.setAdapter(mAdapter)
            // With the cache size equal to the item count, RecyclerView can keep every off-screen
            // row instead of rebinding it, so views being typed into are not recycled while
            // scrolling.
            this.groupRecyclerview.setItemViewCacheSize(this.mListQuestions.size)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Builds one multipart request from the user's identity, the form and group ids, the JSON
     * answers and every attached file, then observes the view model's result. With no network it
     * shows the offline alert and sends nothing.
     */
    public fun submitForm() {
        val jsonArray: JsonArray = JsonArray()
        if (AppUtils.isNetworkAvailable(this.mActivity)) {
            val arrayList: ArrayList<MultipartBody.Part> = ArrayList()
            // LoadingDialogManager is a lazily created shared instance; it is created on first use
            // and reused on later calls.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            val loadingDialogManager: LoadingDialogManager? = LoadingDialogManager.instance
            loadingDialogManager?.show(this.mActivity)
            val uploadItemData: RequestBody =
                AppUtils.getUserId().toString().toRequestBody(this.multipartMediaType)
            val uploadItemData2: RequestBody =
                AppUtils.getUserName().toRequestBody(this.multipartMediaType)
            val uploadItemData3: RequestBody =
                AppUtils.getUserPassword().toRequestBody(this.multipartMediaType)
            val uploadItemData4: RequestBody = (AppUtils.getPreference(
                this.mActivity,
                AppConstants.KEY_PREF_ID,
                0
            ) as Int).toString().toRequestBody(this.multipartMediaType)
            val uploadItemData5: RequestBody =
                this.contactFormId.toString().toRequestBody(this.multipartMediaType)
            val uploadItemData6: RequestBody =
                this.groupId.toString().toRequestBody(this.multipartMediaType)
            val uploadItemData7: RequestBody =
                this.masterId.toString().toRequestBody(this.multipartMediaType)
            val uploadItemData8: RequestBody =
                jsonArray.toString().toRequestBody(this.multipartMediaType)
            val uploadItemData9: RequestBody =
                initialValueTwo.toRequestBody(this.multipartMediaType)
            val uploadItemData10: RequestBody =
                initialValueThree.toRequestBody(this.multipartMediaType)
            val uploadItemData11: RequestBody =
                "true".toRequestBody(this.multipartMediaType)
            val uploadItemData12: RequestBody =
                "".toRequestBody(this.multipartMediaType)
            val uploadItemData13: RequestBody =
                "false".toRequestBody(this.multipartMediaType)
            // The answers JSON from createJson is passed as the fifth argument to createGroup,
            // after the group id. The argument order therefore does not follow the variable
            // numbering.
            val uploadItemData14: RequestBody =
                createJson().toString().toRequestBody(this.multipartMediaType)
            // For each attachment question, every media file stored under its group-box-question
            // key becomes its own file part.
            for (defaultQues: QuestionModel in this.mListQuestions) {
                if (defaultQues.questionTypeId == AppConstants.QUESTION_TYPE_ATTACHMENT) {
                    val arrayList2: ArrayList<MediaModel>? =
                        AppUtils.mediaByQuestion[defaultQues.isRepetitiveGroupId.toString() + "-" + defaultQues.boxId.toString() + "-" + defaultQues.questionId.toString()]

                    // A question of this type with no entry in mediaByQuestion throws at the !!
                    // assertion here.
                    if (!arrayList2!!.isEmpty()) {
                        // The counter restarts at 1 for each question, so question 12 with two
                        // files produces the parts "12_1" and "12_2".
                        var j: Int = 1
                        for (element in arrayList2) {
                            val file: File =
                                File(element.url)
                            val createRequestBody: RequestBody =
                                file.asRequestBody(this.multipartMediaType)
                            arrayList.add(
                                MultipartBody.Part.createFormData(
                                    defaultQues.questionId.toString() + "_" + j++,
                                    file.name,
                                    createRequestBody
                                )
                            )
                        }
                    }
                }
            }
            // The returned LiveData is observed with this activity as lifecycle owner, so the
            // result is delivered only while the activity is at least started.
            this.mViewModel.createGroup(
                uploadItemData,
                uploadItemData4,
                uploadItemData5,
                uploadItemData6,
                uploadItemData14,
                uploadItemData7,
                uploadItemData8,
                uploadItemData9,
                uploadItemData10,
                uploadItemData11,
                uploadItemData12,
                uploadItemData13,
                arrayList
            )
                .observe(
                    this,
                    ResponseObserver2(4, this)
                )
        } else {
            AppUtils.showMessageOnUi(
                AppConstants.ALERT_TYPE_ERROR,
                this.mActivity,
                null,
                this.resources.getString(R.string.app_name),
                this.resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
        }
    }

    /**
     * Sets up state before any question list exists: the view model, the intent extras, the user's
     * form and group ids, and the globally registered handlers. Then, if online, it shows the
     * loading dialog and requests the group details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mActivity = this
        // An empty list lets createJson and submitForm run before any questions arrive; they
        // simply find nothing to send.
        this.mListQuestions = ArrayList<QuestionModel>()
        this.mViewModel =
            ViewModelProvider(this)
                .get(
                    TransparentAddGroupViewModel::class.java
                )
        // Missing extras leave both values as empty strings rather than null, which is what
        // submitForm expects.
        if (this.intent.getExtras() != null) {
            this.initialValueTwo =
                this.intent.getStringExtra(AppConstants.EXTRA_INITIAL_VALUE_TWO) ?: ""
            this.initialValueThree =
                this.intent.getStringExtra(AppConstants.EXTRA_INITIAL_VALUE_THREE) ?: ""
        }
        // contactFormId and groupId come from the stored user record, not from the intent.
        val userInfoModel: UserInfoModel =
            DatabaseQueries.getUserInfo(AppUtils.getUserId())
        this.contactFormId = userInfoModel.contactFormId
        this.groupId = userInfoModel.groupId
        // mediaByQuestion is a shared global map. Clearing it stops files captured on an earlier
        // screen under the same keys from being counted or uploaded here.
        AppUtils.mediaByQuestion.clear()
        // These global slots are pointed at handlers bound to this activity, replacing whatever an
        // earlier screen left in them.
        Analytics.multiSelectionLauncher = MultiSelectionLauncher(this)
        Analytics.questionActionHandler = QuestionActionHandler(this)
        Analytics.imagePreviewHandler = ImagePreviewHandler(this)
        if (!AppUtils.isNetworkAvailable(this.mActivity)) {
            AppUtils.showMessageOnUi(
                AppConstants.ALERT_TYPE_ERROR,
                mActivity,
                null,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false
            )
        } else {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            val loadingDialogManager: LoadingDialogManager? = LoadingDialogManager.instance
            loadingDialogManager?.show(this.mActivity)
            this.mViewModel.loadGroupDetails(this.contactFormId, 0, this.masterId).observe(
                this,
                ResponseObserver(7, this)
            )
        }
    }

    /**
     * Handles the close case, where the clicked view is the first button and no second button is
     * given. It returns RESULT_OK with the result flag, selectedIndex and the createJson answers,
     * then finishes. Any other combination does nothing.
     */
    public override fun onClick(
        view: View,
        btnMinus: AppCompatTextView?,
        btnPlus: AppCompatTextView?
    ) {
        if (view === btnMinus && btnPlus == null) {
            val intent: Intent = Intent()
            intent.putExtra(AppConstants.EXTRA_RESULT_FLAG, true)
            intent.putExtra(AppConstants.EXTRA_SELECTED_INDEX, this.selectedIndex)
            intent.putExtra(AppConstants.EXTRA_ANSWERS_JSON, createJson().toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    companion object {
        /**
         * Used as the starting value for all four ids held by the activity.
         */
        @JvmField
        val NO_VALUE: Int = 0

        /**
         * Dismisses the chooser dialog, then starts the image PICK intent on pickLauncher only if
         * some installed activity can handle it. Otherwise it shows the "no app to select
         * attachment" alert.
         */
        fun launchMediaPicker(
            groupActivity: TransparentAddGroupActivity,
            dialog: Dialog,
            activity: Activity
        ) {
            groupActivity.pickerPending = false
            dialog.dismiss()
            val packageManager: PackageManager = activity.packageManager
            val intent: Intent = Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            // From API 33 the flags-object overload of queryIntentActivities is used, because the
            // int-flag form is deprecated there. Both branches return, so the later query runs
            // only on older versions.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU ){
                if (packageManager
                        .queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0)).size > 0
                ) {
                    groupActivity.pickLauncher.launch(intent)
                    return
                } else {
                    AppUtils.showMessageOnUi(
                        AppConstants.getAttachmentAlertType(),
                        activity,
                        null,
                        activity.resources.getString(R.string.app_name),
                        activity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                        false
                    )
                    return
                }
            }
            // Same check for versions below API 33, using the int-flag overload.
            if (packageManager
                    .queryIntentActivities(intent, 1).size > 0
            ) {
                groupActivity.pickLauncher.launch(intent)
                return
            } else {
                AppUtils.showMessageOnUi(
                    AppConstants.getAttachmentAlertType(),
                    activity,
                    null,
                    activity.resources.getString(R.string.app_name),
                    activity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                    false
                )
                return
            }
        }

        /**
         * Works like launchMediaPicker but lets the user pick any local, openable file and sends
         * the result to contentLauncher.
         */
        fun launchDocumentPicker(
            groupActivity: TransparentAddGroupActivity,
            dialog: Dialog,
            activity: Activity
        ) {
            groupActivity.pickerPending = false
            dialog.dismiss()
            val packageManager: PackageManager = activity.packageManager
            // GET_CONTENT with the OPENABLE category limits results to content that can be opened
            // as a stream. The LOCAL_ONLY extra asks for files already on the device.
            val intent: Intent = Intent("android.intent.action.GET_CONTENT")
            intent.addCategory("android.intent.category.OPENABLE")
            intent.putExtra("android.intent.extra.LOCAL_ONLY", true)
            intent.setType("*/*")
            // As in launchMediaPicker, the resolve query uses the API 33 overload when available,
            // and both branches return before the older-version check.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU){
                if (packageManager
                        .queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0)).size > 0
                ) {
                    groupActivity.contentLauncher.launch(intent)
                    return
                } else {
                    AppUtils.showMessageOnUi(
                        AppConstants.getAttachmentAlertType(),
                        activity,
                        null,
                        activity.resources
                            .getString(R.string.app_name),
                        activity
                            .resources
                            .getString(R.string.msg_noappinstalltoselectattachment),
                        false
                    )
                    return
                }
            }
            if (packageManager
                    .queryIntentActivities(intent, 1).size > 0
            ) {
                groupActivity.contentLauncher.launch(intent)
                return
            } else {
                AppUtils.showMessageOnUi(
                    AppConstants.getAttachmentAlertType(),
                    activity,
                    null,
                    activity.resources
                        .getString(R.string.app_name),
                    activity
                        .resources
                        .getString(R.string.msg_noappinstalltoselectattachment),
                    false
                )
                return
            }
        }
    }
}
