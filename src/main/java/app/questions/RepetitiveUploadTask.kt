/*
 * Compresses one image, appends it as a multipart part to the shared uploads list, then switches
 * to the main dispatcher to hand the whole list to SeenClientFragment.uploadRepetitiveDocument.
 * The counter is a shared Ref.IntRef that is only read here, never incremented.
 */
package app.questions

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import app.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class RepetitiveUploadTask(
    private val fragment: SeenClientFragment,
    private val file: File,
    private val paths: ArrayList<String>,
    private val counter: Ref.IntRef,
    private val uploads: ArrayList<MultipartBody.Part>?,
    private val tag: String,
    private val isRepetitive: Boolean
) {
    suspend operator fun invoke() {
        val compressedFile = AppUtils.compressImageFile(fragment.mActivity!!, file)
        val req = compressedFile?.let {
            it.asRequestBody(fragment.mediaType)
        }
        // The form field name joins paths[2], paths[0], paths[1] and counter plus one, so paths
        // needs at least three entries; e.g. paths ["a","b","c"] with counter 0 gives "c_a_b_1".
        val imageResourcePath = "${paths[2]}_${paths[0]}_${paths[1]}_${counter.element + 1}"
        val data = req?.let { MultipartBody.Part.createFormData(imageResourcePath, compressedFile?.name, it) }
        // If compression returns null, no part is added, but the upload step below still runs with
        // whatever the list already holds.
        data?.let { uploads?.add(it) }

        // The upload itself is started from the main thread
        withContext(Dispatchers.Main) {
            RepetitiveUploadResultTask(
                fragment,
                uploads,
                tag,
                counter,
                isRepetitive
            )()
        }
    }

    /**
     * Reads counter.element only when invoked, so it sees the shared value as it is at that
     * moment.
     */
    class RepetitiveUploadResultTask(
        private val fragment: SeenClientFragment,
        private val uploads: ArrayList<MultipartBody.Part>?,
        private val tag: String,
        private val counter: Ref.IntRef,
        private val isRepetitive: Boolean
    ) {
        suspend operator fun invoke() {
            SeenClientFragment.uploadRepetitiveDocument(fragment, uploads, tag, counter.element, isRepetitive)
        }
    }

}
