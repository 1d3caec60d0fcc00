/*
 * Receives video compression events for a repeated field and, on success, adds the compressed file
 * as a multipart part to the shared results list. It then calls activity.uploadRepetitiveFiles
 * with that list, the key and the index. The part name joins nameParts[2], nameParts[0],
 * nameParts[1] and the one-based index. Fail resets sync state, and the other events only log.
 */
package app.sync.upload

import android.util.Log
import app.compression.CompressionListener
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class VideoCompressCallback(private val activity: SyncActivity, private val nameParts: ArrayList<String>, private val index: Int, private val results: ArrayList<MultipartBody.Part>?, private val key: String):
    CompressionListener {
    override fun onSuccess(path: String?, size: Long) {

        Log.d("VideoCompressing", "onSuccess")

        // A null path leaves requestBody null, and the !! below then throws.
        val targetFile = if (path != null) File(path) else null
        val requestBody = if (targetFile != null) targetFile.asRequestBody(activity.mediaType) else null

        // Example: nameParts ["A", "B", "C"] with index 0 give "C_A_B_1".
        val contentDisposition = nameParts[2]+"_"+nameParts[0]+"_"+nameParts[1]+"_"+(index+1)

        val part = MultipartBody.Part.createFormData(contentDisposition, targetFile?.name, requestBody!!)
        results?.add(part)

        // results must be non-null here, or the !! throws before the upload starts.
        activity.uploadRepetitiveFiles(results!!, key, index)
    }

    override fun onStart() {
        Log.d("VideoCompressing", "onStart")
    }

    override fun onProgress(percent: Float, index: Int) {

        Log.d("VideoCompressing", "onProgress Index = $index, Percent = $percent")
        
    }

    /**
     * Only failure resets the sync state; Cancel just logs.
     */
    override fun Fail(message: String?) {
        Log.d("VideoCompressing", "Fail")

        activity.resetSyncState()
    }

    override fun Cancel() {
        Log.d("VideoCompressing", "Cancel")
    }
}
