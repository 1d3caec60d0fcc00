package app.sync.upload

import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Compresses a single image in the background, adds it to the upload parts
 * and then continues the upload.
 */
class SingleImageUploadJob(
    private val activity: SyncActivity,
    private val results: ArrayList<MultipartBody.Part>?,
    private val key: String,
    private val index: Int,
    private val file: File,
    private val nameParts: ArrayList<String>,
) {

    /**
     * Awaiting the IO work before uploadFile makes sure the compressed part is in results when the
     * upload continues.
     */
    suspend fun execute() {
        val deferred = CoroutineScope(Dispatchers.IO).async {
            // Compress the image file in the background
            val compressedFile = AppUtils.compressImageFile(activity, file)
            val requestBody = if (compressedFile != null) compressedFile.asRequestBody(activity.mediaType) else return@async

            // Part name is nameParts[2] plus the one-based index, e.g. "IncludedLayouts" for index 1.
            val contentDisposition = "${nameParts[2]}_${index+1}"

            // A null result from compressImageFile adds no part for this image.
            val part = MultipartBody.Part.createFormData(contentDisposition, compressedFile?.name, requestBody!!)
            results?.add(part)
        }
        deferred.await()
        activity.uploadFiles(results!!, key, index)
    }
}
