/*
 * Handles the video compressor's events for one file. On success it wraps the output file as a
 * multipart part, adds it to the shared upload list and starts the fragment's plain upload for
 * that index. On failure it shows the unsupported-file error, and the other events only log.
 */
package app.draft

import android.util.Log
import app.compression.CompressionListener
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SyncVideoCompressCallback(
    private val fragment: DraftFragment,
    private val nameParts: ArrayList<String>,
    private val index: Int,
    private val uploadItems: ArrayList<MultipartBody.Part>,
    private val draftType: String
) : CompressionListener {

    override fun onStart() {
        Log.d("VideoCompressing", "onStart: Sync")
    }

    override fun onSuccess(outputPath: String?, indexInput: Long) {
        Log.d("VideoCompressing", "onSuccess: Sync")
        val videoFile = if (outputPath != null) File(outputPath) else null
        val videoBody = if (videoFile != null) videoFile.asRequestBody(fragment.mediaType) else null
        // The part name is nameParts[2] plus the 1-based index, so "c" with index 0 gives "c_1";
        // videoBody is null only for a null outputPath, and then the !! throws.
        val uploadItem = MultipartBody.Part.createFormData((nameParts[2] + "_" + (index + 1)), videoFile?.name, videoBody!!)
        uploadItems?.add(uploadItem)
        fragment.uploadDraftData(uploadItems, draftType, index)
    }

    override fun Fail(error: String?) {
        Log.d("VideoCompressing", "Fail: Sync")
        fragment.showUnsupportedFileError()
    }

    override fun onProgress(percent: Float, indexs: Int) {
        Log.d("VideoCompressing", "onProgress Index = " + indexs + ", Percent = " + percent)
    }

    /**
     * Cancelling neither uploads nor shows an error.
     */
    override fun Cancel() {
        Log.d("VideoCompressing", "Cancel")
    }
}
