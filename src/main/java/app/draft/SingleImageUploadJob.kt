package app.draft

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SingleImageUploadJob(
    private val fragment: DraftFragment,
    private val uploadItems: ArrayList<MultipartBody.Part>,
    private val draftType: String,
    private val index: Int,
    private val nameParts: ArrayList<String>,
    private val file: File
) {

    /**
     * The part is added before uploadDraftData runs, so the upload includes it.
     */
    suspend operator fun invoke() {
        val asyncJobSingleImage = SingleImageAsyncJob(fragment, nameParts, index, uploadItems, file)
        // compress on the IO dispatcher and wait for it before uploading
        CoroutineScope(Dispatchers.IO).async { asyncJobSingleImage() }.await()
        fragment.uploadDraftData(uploadItems, draftType, index)
    }

    /**
     * Compresses one image and appends it to uploadItems under the short name.
     */
    class SingleImageAsyncJob(
        private val fragment: DraftFragment,
        private val nameParts: ArrayList<String>,
        private val index: Int,
        private val uploadItems: ArrayList<MultipartBody.Part>,
        private val file: File
    ) {

        suspend operator fun invoke() {
            // Compression uses the attached activity as its context; with none attached,
            // no part is added.
            val compressFile = fragment.activity?.let { AppUtils.compressImageFile(it, file) }
            val fileBody = if (compressFile != null) compressFile.asRequestBody(fragment.mediaType) else return
            // Only nameParts[2] and the 1-based index form the name, e.g. "c" and index 1 give
            // "IncludedLayouts".
            val uploadItem = MultipartBody.Part.createFormData((nameParts[2] + "_" + (index + 1)), compressFile?.name, fileBody!!)
            uploadItems?.add(uploadItem)
        }
    }
}
