/*
 * Handles results from launched activities, supplies tab titles for a TabLayoutMediator, and
 * rescales Material corner sizes, all through one class. The integer kind picks the behaviour, and
 * receiver is cast to the matching screen, list or rectangle. For activity results, kinds 1 to 9
 * each cast receiver to a specific activity or fragment, and any other value is treated as
 * TransparentAddGroupActivity; most branches act only on RESULT_OK. Kind 1 copies picked documents
 * into the app's external files folder after a size check, then passes the copied paths to
 * compressMediaFile. The other kinds decode JSON extras with Gson, write fields back into the
 * receiver, start a network load, or finish the host activity; a mismatched receiver only fails,
 * with ClassCastException, when the callback fires.
 */
package app.result

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.graphics.RectF
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import androidx.activity.FormQuestionLoader
import androidx.activity.getResourceString
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.databinding.ContactInfoBaseBinding
import app.establishment.EstablishmentFragment
import app.feedback.handlers.AdvanceFilterDialogFragment
import app.feedbackdetail.FeedbackDetailFragment
import app.home.ResponseObserver3
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectEstablishmentActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectGroupActivity
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.mia.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * kind and receiver are fixed at construction. One instance therefore always takes the same branch
 * and casts the same object. For onConfigureTab the receiver must be a list of strings, and for
 * apply it must be a RectF.
 */
class ActivityResultHandler(val kind: Int, val receiver: Any) : ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy, ShapeAppearanceModel.CornerSizeUnaryOperator {
    /**
     * Called once per launch result. Every effect lands on the receiver, since nothing is
     * returned. Re-casting o to ActivityResult in each branch changes nothing, because o already
     * has that type.
     */
    override fun onActivityResult(o: ActivityResult) {
        when (kind) {
            // Handles two result shapes: a multi-select result carrying clipData with at least one
            // item, and a single result carrying only a data URI. Both shapes read each item's
            // name and size the same way and compare the size with the stored limit.
            1 -> {
                val activity = receiver as ActionChatListActivity
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK that carries no Intent is ignored.
                    result.data?.let { data ->
                        if (data.clipData != null && data.clipData!!.itemCount > 0) {
                            // maximum file size accepted by the server
                            val noOfAttachment = AppUtils.getPreference(activity, AppConstants.PREF_MAX_FILE_SIZE, 0) as Int
                            // How many items are allowed depends on activity.flagPending: at most
                            // MAX_PENDING_ATTACHMENTS when it is set, MAX_ATTACHMENTS otherwise. A
                            // selection over that count shows a dialog, and no item is copied.
                            data.clipData?.let { clipData ->
                                if ((activity.flagPending && clipData.itemCount > AppConstants.MAX_PENDING_ATTACHMENTS) ||
                                    (!activity.flagPending && clipData.itemCount > AppConstants.MAX_ATTACHMENTS)) {
                                    // The message is formatted with the same limit that was
                                    // checked, so the dialog quotes the number the user exceeded.
                                    AppUtils.showMessageOnUi(
                                        AppConstants.MESSAGE_DIALOG_TYPE,
                                        activity,
                                        null,
                                        getResourceString(
                                            activity,
                                            R.string.app_name,
                                            "resources.getString(R.string.app_name)"
                                        ),
                                        activity.resources.getString(R.string.msg_validatenoofAttachment, if (activity.flagPending) AppConstants.MAX_PENDING_ATTACHMENTS else AppConstants.MAX_ATTACHMENTS),
                                        false
                                    )

                                } else {
                                    // Holds the destination paths copied so far. It is also the
                                    // lookup that detects a repeated display name within this
                                    // selection.
                                    val attachments = ArrayList<String>()
                                    for (i in 0 until clipData.itemCount) {
                                        val uri = clipData.getItemAt(i)
                                        // The query uses a null projection, which returns all
                                        // columns. If the cursor is null or empty, the initial
                                        // name and a size of 0 remain.
                                        val returnCursor: Cursor? = activity.contentResolver.query(uri.uri, null, null, null, null)
                                        var fileName = ""
                                        var fileSize = 0L
                                        try {
                                            returnCursor?.let {
                                                if (it.moveToFirst()) {
                                                    // get name and size
                                                    fileName = File(it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))).name
                                                    // SIZE is read as a string and parsed. A null column
                                                    // value becomes 0, and a non-numeric one throws
                                                    // NumberFormatException out of this callback.
                                                    fileSize = it.getString(it.getColumnIndexOrThrow(OpenableColumns.SIZE))?.toLong() ?: 0L
                                                }
                                            }
                                        } finally {
                                            // Running in finally, the close also happens when
                                            // getColumnIndexOrThrow throws because a column is
                                            // absent.
                                            returnCursor?.close()
                                        }

                                        // save file to app directory
                                        val appDirectory = "${activity.getExternalFilesDir(null).toString()}${File.separator}${
                                            activity.getString(
                                                R.string.app_folder
                                            )
                                        }${File.separator}$fileName".let { path -> if (attachments.contains(path)) path.replaceAfterLast(File.separator, "${i}_$fileName") else path }
                                        // The destination depends on the display name. A later
                                        // item whose name is already used in this selection gets
                                        // its index as a prefix, so each copy has its own path.
                                        var destFile: File? = null
                                        // Starting as false sends an item to the rejection branch
                                        // unless the comparison below actually ran.
                                        var isSizeBigger = false
                                        try {
                                            destFile = File(appDirectory)
                                            // The copy proceeds only when the reported size is
                                            // strictly below the limit read from
                                            // PREF_MAX_FILE_SIZE, despite the flag's name. With a
                                            // limit of "5000000", a 4999999-byte file is copied
                                            // and a 5000000-byte file is refused. The preference
                                            // holds the number the home screen saved.
                                            isSizeBigger = (fileSize < noOfAttachment.toLong())

                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }
                                        if (isSizeBigger == true && destFile != null) {
                                            // openInputStream returning null makes the !! throw
                                            // NullPointerException. FileOutputStream creates the
                                            // destination, or truncates it if it exists.
                                            AppUtils.copyStream(
                                                activity.contentResolver.openInputStream(uri.uri)!!,
                                                FileOutputStream(destFile)
                                            )
                                            // The path is recorded only after its copy, so the
                                            // duplicate check sees it for later items. Two items
                                            // both named a.jpg give folder/a.jpg at index 0 and
                                            // folder/1_a.jpg at index 1.
                                            attachments.add(appDirectory)
                                        } else {
                                            AppUtils.showMessageOnUi(
                                                AppConstants.MESSAGE_DIALOG_TYPE,
                                                activity,
                                                null,
                                                getResourceString(
                                                    activity,
                                                    R.string.app_name,
                                                    "resources\n              \u2026String(R.string.app_name)"
                                                )
                                                ,  getResourceString(
                                                    activity,
                                                    R.string.msg_filesizeisbiggerthanserverallows,
                                                    "resources.getString(R.st\u2026isbiggerthanserverallows)"
                                                )
                                                , false
                                            )
                                            // The first refused item ends the whole callback.
                                            // Files already copied in this loop stay on disk, but
                                            // they are not passed to compressMediaFile.
                                            return
                                        }
                                    }
                                    // Any refusal returns early, so reaching here means every clip
                                    // item was copied and the list holds one path per item.
                                    if (!attachments.isEmpty()) {
                                        // All copied paths go to the activity in a single call.
                                        activity.compressMediaFile(0, attachments)
                                    }
                                }
 
                            }

                        } else {
                            // get file name and size from URI
                            val noOfAttachment = AppUtils.getPreference(activity, AppConstants.PREF_MAX_FILE_SIZE, 0) as Int
                            // Without clipData, the single picked item is data.data, and its name
                            // and size start from these defaults.
                            var fileName = ""
                            var fileSize = 0L
                            // Intent.getScheme reports the scheme of the data URI, so only
                            // content: URIs are queried for name and size. Other schemes keep the
                            // defaults above.
                            if (data.scheme == ContentResolver.SCHEME_CONTENT) {
                                // data.data!! throws if the Intent carries no URI.
                                val returnCursor: Cursor? = activity.contentResolver.query(
                                    data
                                        .data!!,
                                    null,
                                    null,
                                    null,
                                    null
                                )
                                try {
                                    returnCursor?.let {
                                        if (it.moveToFirst()) {
                                            // get name and size
                                            fileName =
                                                File(it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))).name
                                            // Parsed as in the multi-select path: a null value
                                            // becomes 0.
                                            fileSize =
                                                it.getString(it.getColumnIndexOrThrow(OpenableColumns.SIZE))
                                                    ?.toLong() ?: 0L

                                        }
                                    }
                                } finally {
                                    // Closed in finally for the same reason as in the loop.
                                    returnCursor?.close()
                                }
                            }

                            // save file to app directory
                            val appDirectory = "${activity.getExternalFilesDir(null).toString()}${File.separator}${
                                activity.getString(
                                    R.string.app_folder
                                )
                            }${File.separator}$fileName"
                            // No index prefix is applied here, because a single item cannot
                            // collide with another in this selection.
                            var destFile: File? = null
                            var isSizeBigger = false
                            try {
                                destFile = File(appDirectory)
                                // Uses the same strict comparison as the multi-select path, so a
                                // size equal to the limit is refused.
                                isSizeBigger = (fileSize < noOfAttachment.toLong())

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            // Refusal needs no return here, since this if is the last statement of
                            // the branch.
                            if (isSizeBigger == true && destFile != null) {
                                AppUtils.copyStream(
                                    activity.contentResolver.openInputStream(data.data!!)!!,
                                    FileOutputStream(destFile)
                                )
                                // The single path is wrapped in a list, so compressMediaFile
                                // receives the same shape as in the multi-select case.
                                activity.compressMediaFile(
                                    0,
                                    arrayListOf(appDirectory)
                                )
                            } else {
                                AppUtils.showMessageOnUi(
                                    AppConstants.MESSAGE_DIALOG_TYPE,
                                    activity,
                                    null,
                                    getResourceString(
                                        activity,
                                        R.string.app_name,
                                        "resources\n              \u2026String(R.string.app_name)"
                                    )
                                    ,  getResourceString(
                                        activity,
                                        R.string.msg_filesizeisbiggerthanserverallows,
                                        "resources.getString(R.st\u2026isbiggerthanserverallows)"
                                    )
                                    , false
                                )
                            }
                        }
                    }
                }
            }

            // With pickingAttachment set, the raw URI string is stored. Otherwise the URI is
            // resolved to a file path through the MediaStore DATA column. Either value then goes
            // to onAttachmentSaved.
            2 -> {
                val activity = receiver as AddContactActivity
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        if (activity.pickingAttachment) {
                            activity.pendingText = data.data.toString()
                            // The question id comes from the EXTRA_QUESTION_ID extra, and is 0
                            // when that extra is absent.
                            activity.onAttachmentSaved(if (data.hasExtra(AppConstants.EXTRA_QUESTION_ID)) data.getIntExtra(AppConstants.EXTRA_QUESTION_ID, 0) else 0, activity.pendingText)
                        } else {
                            val filePath = data.data?.let { uri ->
                                val projection = arrayOf(MediaStore.Images.Media.DATA)
                                // The query goes through mActivity's resolver and asks only for
                                // the DATA column.
                                val cursor = activity.mActivity.contentResolver.query(uri, projection, null, null, null)
                                val path = try {
                                    val columnIndex = cursor?.getColumnIndex(MediaStore.Images.Media.DATA)
                                    // getColumnIndex returns -1 for a missing column, so the index
                                    // is checked before moveToFirst. A missing column or an empty
                                    // cursor yields null.
                                    if (columnIndex != null && columnIndex >= 0 && cursor?.moveToFirst() == true) cursor?.getString(columnIndex) else null
                                } finally {
                                    // The cursor is closed whether or not reading the path
                                    // succeeded.
                                    cursor?.close()
                                }
                                path
                            }

                            // return@let leaves only the lambda. pendingText and onAttachmentSaved
                            // are untouched when no URI or path was found.
                            if (filePath == null) return@let
                            activity.pendingText = filePath
                            // This branch takes the question id from mAttachQuestionModel instead
                            // of from an extra.
                            activity.onAttachmentSaved(activity.mAttachQuestionModel.questionId, activity.pendingText)
                        }

                    }
                }
            }

            // The QuestionModel JSON from EXTRA_QUESTION_MODEL is decoded and handed to
            // updateAnswer. A missing extra makes Gson's fromJson return null.
            3 -> {
                val activity = receiver as AddGroupActivity
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val selectedContactModel = Gson().fromJson(
                            data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                            QuestionModel::class.java)
                        activity.updateAnswer(selectedContactModel)
                    }
                }
            }

            // The picked contact is relayed to this activity's own caller and the activity closes,
            // so the selection passes back through two screens.
            4 -> {
                val activity = receiver as DefaultContactSelectActivity
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        activity.selectedContactId = data.getIntExtra(AppConstants.EXTRA_SELECTED_CONTACT, 0)
                        val selectedContactName = data.getStringExtra(AppConstants.EXTRA_CONTACT_NAME) ?: ""
                        val returnIntent = Intent().apply {
                            putExtra(AppConstants.EXTRA_IS_CONTACT_SELECTED, true)
                            putExtra(AppConstants.EXTRA_SELECTED_CONTACT, activity.selectedContactId)
                            putExtra(AppConstants.EXTRA_CONTACT_NAME, selectedContactName)
                        }
                        // setResult comes before finish, so the result is attached when the
                        // activity closes.
                        activity.setResult(Activity.RESULT_OK, returnIntent)
                        activity.finish()
                    }
                }
            }

            // The chosen activity's name goes to statusText and its activityId to selectionCount.
            // Establishments for that id are then requested, but only when the network is
            // available.
            5 -> {
                val activity = receiver as DefaultContactSelectEstablishmentActivity
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val selectedActivityModel = Gson().fromJson(
                            data.getStringExtra(AppConstants.EXTRA_ACTIVITY_MODEL),
                            ActivityModel::class.java
                        )
                        activity.binding.statusText.text = selectedActivityModel.activityName
                        // From here on, selectionCount is the key for the stored last-update date
                        // and for the paging flag.
                        activity.selectionCount = selectedActivityModel.activityId

                        if (AppUtils.isNetworkAvailable(activity)) {
                            //Show loader
                            if (LoadingDialogManager.instance == null) {
                                // The shared loader is created on first use and reused afterwards.
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance!!.show(activity)
                            // A null or empty stored date is replaced by DEFAULT_LAST_UPDATED_DATE
                            // in the request below.
                            val lastUpdateDate = androidx.activity.ActivityStore.getActionLastUpdateDate(activity.selectionCount)
                            // The LiveData is observed with the activity as lifecycle owner, so
                            // delivery stops once the activity is destroyed. When offline, the
                            // label and selectionCount are still updated, but nothing is
                            // requested.
                            activity.viewModel.getEstablishments(
                                AppUtils.getUserId(), activity.selectionCount,
                                AppUtils.getDensityBucket(activity),
                                if (lastUpdateDate.isNullOrEmpty()) AppConstants.DEFAULT_LAST_UPDATED_DATE else lastUpdateDate,
                                androidx.activity.ActivityStore.isEstablishmentPaging(activity.selectionCount),
                                AppUtils.isAreaManager()
                            )
                                .observe(activity, ResponseObserver3(3, activity))
                        }
                    }
                }
            }

            // The !! after fromJson throws when EXTRA_SELECTED_CONTACT is missing, because Gson
            // returns null for a null string.
            6 -> {
                val activity = receiver as DefaultContactSelectGroupActivity
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val selectedContactModel = Gson().fromJson(
                            data.getStringExtra(AppConstants.EXTRA_SELECTED_CONTACT),
                            SelectedContactModel::class.java
                        )!!
                        // The existing selectedContact object is updated field by field rather
                        // than replaced.
                        activity.selectedContact.name = selectedContactModel.name
                        activity.selectedContact.id = selectedContactModel.id
                        activity.selectedContact.isGroup =
                            selectedContactModel.isGroup
                        ((activity.binding as ContactInfoBaseBinding).contactNameText).text =
                            selectedContactModel.name
                        ((activity.binding as ContactInfoBaseBinding).removeImage).visibility =
                            View.GONE
                    }
                }
            }

            // On RESULT_OK the host activity finishes, whatever the returned data.
            7 -> {
                val fragment = receiver as EstablishmentFragment
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    fragment.activity?.let { activity -> AppUtils.finishWithSlideOut(activity) }
                }
            }

            // Both filter fields are set before bindFilterValues, so the rebinding reads the new
            // values.
            8 -> {
                val fragment = receiver as AdvanceFilterDialogFragment
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        val selectedFormQuestions = data.getStringExtra(AppConstants.EXTRA_FORM_QUESTIONS)
                        val selIndex = data.getIntExtra(AppConstants.EXTRA_SELECTED_FORM_QUESTIONS, 0)
                        // The !! throws when EXTRA_FORM_QUESTIONS is absent. A missing
                        // EXTRA_SELECTED_FORM_QUESTIONS only defaults the index to 0.
                        fragment.advanceFilter.formQuestions = selectedFormQuestions!!
                        fragment.advanceFilter.selectedFormQuestions = selIndex
                        fragment.bindFilterValues()
                    }
                }
            }

            // No result code is checked here, so the host finishes after either an OK or a
            // cancelled result.
            9 -> {
                val fragment = receiver as FeedbackDetailFragment
                // A detached fragment has a null activity, and then nothing happens.
                fragment.activity?.let { activity -> AppUtils.finishWithSlideOut(activity) }
            }

            else -> {
                // Any kind outside 1 to 9 reaches this branch.
                val activity = receiver as TransparentAddGroupActivity
                val result = o as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        if (activity.pickerPending) {
                            // data.data!! throws when the Intent carries no URI.
                            activity.initialValueOne = data.data!!.toString()
                            // As in kind 2, the question id defaults to 0 when EXTRA_QUESTION_ID
                            // is absent.
                            activity.setAttachmentAnswer(
                                if (data.hasExtra(AppConstants.EXTRA_QUESTION_ID)) data.getIntExtra(
                                    AppConstants.EXTRA_QUESTION_ID,
                                    0
                                ) else 0, activity.initialValueOne
                            )
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The mediator calls this once per tab. Positions 0 and 1 take their titles from the same
     * index of the receiver list, and any other position keeps its current text.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            // The cast is unchecked, so a receiver that is not a list fails only here. A list
            // shorter than the position throws IndexOutOfBoundsException.
            0 -> tab.text = (receiver as ArrayList<String>)[position]
            1 -> tab.text = (receiver as ArrayList<String>)[position]
        }
    }
    /**
     * The value is converted into a size relative to the RectF held in receiver, so the corner
     * scales with those bounds.
     */
    override fun apply(value: CornerSize): CornerSize {
        return RelativeCornerSize.createFromCornerSize((receiver as RectF), value)
    }
}
