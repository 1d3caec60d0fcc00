/*
 * Receives video compression events during a sync and, on success, wraps the compressed file as a
 * multipart part named from nameParts[2] and the one-based index. It appends that part to the
 * shared results list and hands the list to activity.uploadFiles. Fail resets the activity's sync
 * state, and the other events only log.
 */
package app.sync.upload

import app.compression.CompressionListener
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SyncVideoCompressCallback(private val activity: SyncActivity, private val nameParts: ArrayList<String>, private val index: Int, private val results: ArrayList<MultipartBody.Part>?, private val key: String):
    CompressionListener {
    override fun onSuccess(path: String?, size: Long) {

        android.util.Log.d("VideoCompressing", "onSuccess: Sync")

        // Requires a non-null path: with null, requestBody stays null and the !! below throws.
        val targetFile = if (path != null) File(path) else null
        val requestBody = if (targetFile != null) targetFile.asRequestBody(activity.mediaType) else null

        // Example: nameParts[2] = "Q7" and index 2 give "Q7_3".
        val contentDisposition = "${nameParts[2]}_${index+1}"

        val part = MultipartBody.Part.createFormData(contentDisposition, targetFile?.name, requestBody!!)
        results?.add(part)

        activity.uploadFiles(results!!, key, index)

    }

    override fun onStart() {
        android.util.Log.d("VideoCompressing", "onStart: Sync")
    }

    override fun onProgress(percent: Float, index: Int) {

        android.util.Log.d("VideoCompressing", "onProgress Index = $index, Percent = $percent")

    }

    /**
     * Only failure resets the sync state; Cancel just logs.
     */
    override fun Fail(message: String?) {
        android.util.Log.d("VideoCompressing", "Fail: Sync")

        activity.resetSyncState()
    }

    override fun Cancel() {
        android.util.Log.d("VideoCompressing", "Cancel")
    }
}
