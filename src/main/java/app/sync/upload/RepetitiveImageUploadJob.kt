package app.sync.upload

import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class RepetitiveImageUploadJob(
    private val activity: SyncActivity,
    private val results: ArrayList<MultipartBody.Part>?,
    private val key: String,
    private val index: Int,
    private val file: File,
    private val nameParts: ArrayList<String>,
) {

    /**
     * Compression and part building run on the IO dispatcher. Awaiting them before
     * uploadRepetitiveFile makes sure the part is already in results. If compression returns null,
     * no part is added and the upload still starts.
     */
    suspend fun execute() {
        val deferred = CoroutineScope(Dispatchers.IO).async {
            // compress
            val compressedFile = AppUtils.compressImageFile(activity, file)
            val requestBody = if (compressedFile != null) compressedFile.asRequestBody(activity.mediaType) else return@async

            // Same naming as the video path: entries 2, 0 and 1, then index+1.
            val contentDisposition = nameParts[2]+"_"+nameParts[0]+"_"+nameParts[1]+"_"+(index+1)

            val part = MultipartBody.Part.createFormData(contentDisposition, compressedFile?.name, requestBody!!)
            results?.add(part)
        }
        deferred.await()
        activity.uploadRepetitiveFiles(results!!, key, index)
    }
}
