/*
 * Compresses one image on the IO dispatcher and adds it as a multipart part to the shared upload
 * list. It then calls the fragment's form upload with that list, the draft type and the index. The
 * outer job waits for the inner one, so the upload sees the new part.
 */
package app.draft

import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class RepetitiveUploadJob(
    private val fragment: DraftFragment,
    private val uploadItems: ArrayList<MultipartBody.Part>,
    private val draftType: String,
    private val index: Int,
    private val nameParts: ArrayList<String>,
    private val file: File
) {

    suspend operator fun invoke() {
        val asyncJobRepetitive = RepetitiveAsyncJob(fragment, nameParts, index, uploadItems, file)
        // compress on the IO dispatcher and wait for it before uploading
        CoroutineScope(Dispatchers.IO).async { asyncJobRepetitive() }.await()
        // The upload runs even when no part was added, as when no activity is attached.
        fragment.uploadDraftDataWithForm(uploadItems, draftType, index)
    }

    class RepetitiveAsyncJob(
        private val fragment: DraftFragment,
        private val nameParts: ArrayList<String>,
        private val index: Int,
        private val uploadItems: ArrayList<MultipartBody.Part>,
        private val file: File
    ) {

        suspend operator fun invoke() {
            // Compression uses the attached activity as its context; with none attached,
            // no part is added.
            val compressFile = fragment.activity?.let { AppUtils.compressImageFile(it, file) } ?: return
            val fileBody = if (compressFile != null) compressFile.asRequestBody(fragment.mediaType) else null
            // The part name joins nameParts[2], [0], [1] and the 1-based index, so ["a","b","c"]
            // with index 0 gives "c_a_b_1"; nameParts needs at least three entries.
            val uploadItem = MultipartBody.Part.createFormData((nameParts[2] + "_" + nameParts[0] + "_" + nameParts[1] + "_" + (index + 1)), compressFile?.name, fileBody!!)
            uploadItems?.add(uploadItem)
        }
    }
}
