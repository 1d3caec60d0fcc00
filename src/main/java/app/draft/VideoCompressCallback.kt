/*
 * Handles the video compressor's events for one file. On success it adds the compressed output to
 * the shared upload list as a multipart part and starts the fragment's form upload for that index.
 * A failure shows the unsupported-file error, and the remaining events only log.
 */
package app.draft

import android.util.Log
import app.compression.CompressionListener
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class VideoCompressCallback(
    private val fragment: DraftFragment,
    private val nameParts: ArrayList<String>,
    private val index: Int,
    private val uploadItems: ArrayList<MultipartBody.Part>,
    private val draftType: String
) : CompressionListener {

    override fun onStart() {
        Log.d("VideoCompressing", "onStart")
    }

    override fun onSuccess(outputPath: String?, indexInput: Long) {
        Log.d("VideoCompressing", "onSuccess")
        val videoFile = if (outputPath != null) File(outputPath) else null
        val videoBody = if (videoFile != null) videoFile.asRequestBody(fragment.mediaType) else null
        // The part name joins nameParts[2], [0], [1] and the 1-based index, so ["a","b","c"] with
        // index 0 gives "c_a_b_1"; a null outputPath makes the !! throw.
        val uploadItem = MultipartBody.Part.createFormData((nameParts[2] + "_" + nameParts[0] + "_" + nameParts[1] + "_" + (index + 1)), videoFile?.name, videoBody!!)
        uploadItems?.add(uploadItem)
        fragment.uploadDraftDataWithForm(uploadItems, draftType, index)
    }

    /**
     * A failed compression adds no part and starts no upload.
     */
    override fun Fail(error: String?) {
        Log.d("VideoCompressing", "Fail")
        fragment.showUnsupportedFileError()
    }

    override fun onProgress(percent: Float, indexs: Int) {
        Log.d("VideoCompressing", "onProgress Index = " + indexs + ", Percent = " + percent)
    }

    override fun Cancel() {
        Log.d("VideoCompressing", "Cancel")
    }
}
