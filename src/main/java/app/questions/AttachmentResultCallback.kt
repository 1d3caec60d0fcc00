/*
 * Handles results returned to the seen-client screen. In mode 0 it takes picked files, checks
 * their count and size, copies each one into the app folder under external files, and passes the
 * copied path to the fragment. In any other mode it takes a capture screen's result. When clip
 * data has items, the pick is treated as multi-file and each copy goes to uploadAttachment; a
 * single data URI goes to saveAttachment instead. Both paths store the destination in
 * fragment.attachmentPath before using it, take the size limit from the MAX_FILE_SIZE_PREF
 * preference, and report errors through AppUtils.showMessageOnUi.
 */
package app.questions

import android.app.Activity
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResult
import app.util.AppConstants
import app.util.AppUtils
import app.callbacks.ResultConsumer
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.mia.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * mode selects the branch in onActivityResult: 0 handles file picks, and any other value handles
 * capture results.
 */
class AttachmentResultCallback(
    private val fragment: SeenClientFragment,
    private val mode: Int
) : ResultConsumer {
    /**
     * Keeps only the last path element, so the copy lands directly in the app folder; for example
     * "docs/report.pdf" becomes "report.pdf".
     */
    private fun fileNameOf(displayName: String): String = File(displayName).name

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                val activityResult = result as ActivityResult
                // Without a host activity nothing can be queried or shown, so the result is
                // dropped.
                val mActivity = fragment.mActivity ?: return
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val intent = activityResult.data ?: return
                    // Clip data with at least one item means a multi-select pick; otherwise the
                    // single URI in intent.data is used.
                    if (intent.clipData != null && intent.clipData!!.itemCount > 0) {
                        // The limit is read once for the whole batch and parsed for each file;
                        // with the stored default of 0, no file can pass the strict size check
                        // below.
                        val max_size =
                            AppUtils.getPreference(fragment.mActivity!!, AppConstants.MAX_FILE_SIZE_PREF, 0).toString()
                        if (intent.clipData != null) {
                            // The count limit depends on fragment.isExtended. A pick over that
                            // limit shows an error naming the limit in force, and no file is
                            // copied.
                            if ((fragment.isExtended && intent.clipData!!.itemCount > AppConstants.MAX_ATTACHMENTS_EXTENDED)
                                || !fragment.isExtended && intent.clipData!!.itemCount > AppConstants.MAX_ATTACHMENTS
                            ) {
                                AppUtils.showMessageOnUi(
                                    AppConstants.MESSAGE_TYPE_ERROR,
                                    mActivity,
                                    null,
                                    mActivity.resources.getString(R.string.app_name),
                                    mActivity.resources.getString(
                                        R.string.msg_validatenoofAttachment,
                                        if (fragment.isExtended) AppConstants.MAX_ATTACHMENTS_EXTENDED else AppConstants.MAX_ATTACHMENTS
                                    ),
                                    false
                                )
                                return
                            }
                            // Files are handled in pick order, and each one is copied and uploaded
                            // before the next is queried.
                            for (itemIndex in 0 until intent.clipData!!.itemCount) {
                                val uri = intent.clipData!!.getItemAt(itemIndex).uri
                                val cursor = mActivity.contentResolver.query(uri, null, null, null, null)
                                var displayName = ""
                                var size = 0L
                                // use closes the cursor after reading. With a null cursor or no
                                // row, the name is the URI's last path segment and size stays 0.
                                cursor.use { c ->
                                    if (c != null && c.moveToFirst()) {
                                        displayName = c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                                        // SIZE is read as a string and parsed; a null value counts
                                        // as 0, which passes the size check whenever the limit is
                                        // positive.
                                        size = c.getString(c.getColumnIndexOrThrow(OpenableColumns.SIZE))?.toLong() ?: 0L
                                    }
                                }
                                if (displayName.isEmpty()) displayName = uri.lastPathSegment.orEmpty()
                                var success = false
                                var file: File? = null
                                var destinationPath = ""
                                try {
                                    destinationPath = fragment.mActivity!!.getExternalFilesDir(null)
                                        ?.toString() + File.separator + fragment.mActivity!!.getString(R.string.app_folder) + File.separator + fileNameOf(displayName)
                                    file = File(destinationPath)
                                    // The check is strict: with a limit of 5000, a 4999-byte file
                                    // passes and a 5000-byte file fails.
                                    if (size < max_size.toLong()) {
                                        success = true
                                    }
                                } catch (e: FileNotFoundException) {
                                    e.printStackTrace()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                                // Set even when the check failed, because uploadAttachment below
                                // reads the path back from the fragment.
                                fragment.attachmentPath = destinationPath
                                if (success && file != null) {
                                    // The URI's bytes are copied into the destination file before
                                    // the upload call, so the fragment is given the local copy
                                    // rather than the URI.
                                    val inputStream = fragment.mActivity!!.contentResolver.openInputStream(uri)
                                    val fos = FileOutputStream(file)
                                    AppUtils.copyStream(inputStream!!, fos)
                                    // The attachment is keyed by the id of the question currently
                                    // awaiting attachments.
                                    val attachId = fragment.mAttachQuestionModel.questionId
                                    fragment.uploadAttachment(attachId, fragment.attachmentPath)
                                } else {
                                    AppUtils.showMessageOnUi(
                                        AppConstants.MESSAGE_TYPE_ERROR,
                                        fragment.mActivity!!,
                                        null,
                                        fragment.mActivity!!.resources.getString(R.string.app_name),
                                        fragment.mActivity!!.resources.getString(R.string.msg_filesizeisbiggerthanserverallows),
                                        false
                                    )
                                    // The pick ends at the first failing file: files already
                                    // uploaded stay, and later items are never read.
                                    fragment.onAttachmentFailed(fragment.mAttachQuestionModel)
                                    return
                                }
                            }
                            // Ends the pick after the last file: the loader goes and the question
                            // shows its files.
                            fragment.onAttachmentFailed(fragment.mAttachQuestionModel)
                        }
                    } else {
                        // Single-file path, reached when clip data is absent or has no items;
                        // name, size and copy follow the same steps as above.
                        val max_size =
                            AppUtils.getPreference(fragment.mActivity!!, AppConstants.MAX_FILE_SIZE_PREF, 0).toString()
                        var destinationPath = ""
                        var displayName = ""
                        var size = 0L
                        // Only content URIs are queried. For any other scheme, or with no row, the
                        // name is the URI's last path segment and the size stays 0.
                        if (intent.scheme == "content") {
                            fragment.mActivity!!.contentResolver.query(intent.data!!, null, null, null, null).use { cursor ->
                                if (cursor != null && cursor.moveToFirst()) {
                                    displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                                    size = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.SIZE))?.toLong() ?: 0L
                                }
                            }
                        }
                        // For example, a URI ending in /photo.jpg gets the name photo.jpg.
                        if (displayName.isEmpty()) displayName = intent.data?.lastPathSegment.orEmpty()
                        var success = false
                        var file: File? = null
                        try {
                            destinationPath = fragment.mActivity!!.getExternalFilesDir(null)
                                ?.toString() + File.separator + fragment.mActivity!!.getString(R.string.app_folder) + File.separator + fileNameOf(displayName)
                            file = File(destinationPath)
                            if (size < max_size.toLong()) {
                                success = true
                            }
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        fragment.attachmentPath = destinationPath
                        if (success && file != null) {
                            val inputStream = fragment.mActivity!!.contentResolver.openInputStream(intent.data!!)
                            val fos = FileOutputStream(file)
                            AppUtils.copyStream(inputStream!!, fos)
                            val attachId = fragment.mAttachQuestionModel.questionId
                            // Unlike the multi-file path, this calls saveAttachment, and a failure
                            // below only shows the message, without calling onAttachmentFailed.
                            fragment.saveAttachment(attachId, fragment.attachmentPath)
                        } else {
                            AppUtils.showMessageOnUi(
                                AppConstants.MESSAGE_TYPE_ERROR,
                                fragment.mActivity!!,
                                null,
                                fragment.mActivity!!.resources.getString(R.string.app_name),
                                fragment.mActivity!!.resources.getString(R.string.msg_filesizeisbiggerthanserverallows),
                                false
                            )
                        }
                    }
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // The capture result carries a from-capture flag and a capture type code; both
                    // are stored on the fragment before updateAttachmentView runs.
                    activityResult.data?.let { dataValue ->
                        fragment.isFromCapture = dataValue.getBooleanExtra(
                            AppConstants.EXTRA_RESULT_FLAG,
                            false
                        )
                        // A missing code is stored as 0.
                        fragment.captureType = dataValue.getIntExtra(AppConstants.EXTRA_RESULT_CODE, 0)
                        fragment.updateAttachmentView()
                    }
                } else if (activityResult.resultCode == Activity.RESULT_CANCELED) {
                    // On cancel, only a host of type CaptureMainActivity is reset: the shared
                    // value is set to CAPTURE_TYPE, pending mode is cleared and tab 1 is selected.
                    val activity = fragment.mActivity
                    if (activity is CaptureMainActivity) {
                        CaptureMainActivity.sharedValue = AppConstants.CAPTURE_TYPE
                        activity.isPendingMode = false
                        activity.selectTab(1, false)
                    }
                }
            }
        }
    }
}
