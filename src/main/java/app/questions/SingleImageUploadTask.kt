/*
 * Uploads one entry of a media list through a chain of task objects. The outer task resolves the
 * entry's URL to a File, and a main-thread check skips files already uploaded in edit mode. Other
 * files are compressed: images on an IO coroutine, videos through VideoCompressor. Each path
 * appends a multipart part to the shared uploads list and then calls
 * SeenClientFragment.uploadRepetitiveDocument2. The tasks share state through a Ref.IntRef counter
 * and a Ref.ObjectRef file holder, so the file must be stored before the check task runs. Failures
 * call fragment.onUploadFailed unless AppConstants.isUploadCancelled is set.
 */
package app.questions

import android.net.Uri
import android.util.Log
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import com.talvatec.data.MediaModel
import app.util.AppConstants
import app.util.AppUtils
import app.compression.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class SingleImageUploadTask(
    private val index: Int,
    private val fragment: SeenClientFragment,
    private val tag: String,
    private val mediaList: ArrayList<MediaModel>,
    private val paths: ArrayList<String>,
    private val uploads: ArrayList<MultipartBody.Part>?,
    private val counter: Ref.IntRef,
    private val fileHolder: Ref.ObjectRef<File>,
    private val isRepetitive: Boolean
) {
    suspend operator fun invoke() {
        try {
            val filePhoto: File = if (mediaList[index].url.startsWith("http://")) {
                SeenClientFragment.getInputStreamFromUrl(fragment, mediaList[index].url)
            } else {
                File(mediaList[index].url)
            }
            // The check, copy and compression steps read the file from this shared holder rather
            // than from a parameter, so it has to be set before they run.
            fileHolder.element = filePhoto

            // The check runs on the main dispatcher inside the try, so an exception thrown from it
            // is also caught below.
            withContext(Dispatchers.Main) {
                SingleImageUploadCheckTask(
                    index,
                    fragment,
                    tag,
                    mediaList,
                    paths,
                    uploads,
                    counter,
                    fileHolder,
                    isRepetitive
                )()
            }

        } catch (e: Exception) {
            // A failure here is printed and reported as an upload failure unless the upload is cancelled.
            e.printStackTrace()
            // The failure report is made on the main dispatcher, and it is suppressed entirely
            // once AppConstants.isUploadCancelled is set.
            withContext(Dispatchers.Main) {
                if (!AppConstants.isUploadCancelled) {
                    fragment.onUploadFailed()
                }
            }
        }
    }

    class SingleImageUploadCheckTask(
        private val index: Int,
        private val fragment: SeenClientFragment,
        private val tag: String,
        private val mediaList: ArrayList<MediaModel>,
        private val paths: ArrayList<String>,
        private val uploads: ArrayList<MultipartBody.Part>?,
        private val counter: Ref.IntRef,
        private val fileHolder: Ref.ObjectRef<File>,
        private val isRepetitive: Boolean
    ) {
        suspend operator fun invoke() {
            var alreadyUploaded = false
            // The skip check applies only in edit mode with a non-empty uploadedDocuments map that
            // has an entry for this tag.
            if (fragment.isEditMode && !(fragment.uploadedDocuments == null || fragment.uploadedDocuments.isEmpty()) && fragment.uploadedDocuments.containsKey(
                    tag
                )
            ) {
                val docs = fragment.uploadedDocuments[tag]

                if (docs != null && docs.isNotEmpty()) {
                    for (j in docs.indices) {
                        val _file = File(docs[j].url)
                        // Matching is by file name alone, not by full path: a local "/x/photo.jpg"
                        // matches a stored URL ending in "photo.jpg" whatever its directory.
                        if (fileHolder.element.name == _file.name) {
                            mediaList[index].uploaded = true

                            fragment.markDocumentUploaded(
                                tag,
                                fileHolder.element.name,
                                counter.element,
                                true
                            )
                            alreadyUploaded = true
                            break
                        }
                    }
                }
            }

            // For a skipped file the counter advances here, and onAllFilesUploaded fires once it
            // reaches the list size. For example, with 3 items and counter 2 the increment gives 3
            // and completes the batch. For files that are uploaded, the counter is left to the
            // upload call.
            if (alreadyUploaded) {
                counter.element++
                if (counter.element >= mediaList.size) {
                    fragment.onAllFilesUploaded(isRepetitive)
                }
            } else {
                val filename = fileHolder.element.name
                // The extension is the text after the last dot. A name with no dot makes
                // lastIndexOf return -1, so the whole name is used: "clip" yields "clip" and is
                // handled as an image.
                val ext = filename.substring(filename.lastIndexOf(".") + 1, filename.length)

                // Any extension outside the eight video constants goes down the image path; the
                // comparison is case-sensitive.
                if (ext != AppConstants.VIDEO_EXTENSION_1 && ext != AppConstants.VIDEO_EXTENSION_3 && ext != AppConstants.VIDEO_EXTENSION_4 &&
                    ext != AppConstants.VIDEO_EXTENSION_5 && ext != AppConstants.VIDEO_EXTENSION_6 && ext != AppConstants.VIDEO_EXTENSION_7 &&
                    ext != AppConstants.VIDEO_EXTENSION_8 && ext != AppConstants.VIDEO_EXTENSION_2
                ) {
                    // The launched job is stored in fragment.uploadJob, replacing any job
                    // reference held there before.
                    fragment.uploadJob =
                        CoroutineScope(Dispatchers.IO
                        ).launch {
                            SingleImageCopyTask(
                                fragment,
                                fileHolder,
                                paths,
                                counter,
                                uploads,
                                tag,
                                isRepetitive
                            )()
                        }
                } else {
                    // On the video path, the compressed output is named after the original file
                    // through AppSpecificStorageConfiguration, and the result arrives through
                    // VideoCompressionCallback rather than a return value.
                    val sourceUri = Uri.fromFile(fileHolder.element)
                    val sources = ArrayList<Uri>().apply { add(sourceUri) }

                    // Videos are compressed before they are uploaded
                    VideoCompressor.start(
                        fragment.mActivity!!,
                        sources,
                        false,
                        AppSpecificStorageConfiguration(filename),
                        Configuration(
                            VideoQuality.LOW,
                            false,
                            null,
                            false,
                            false,
                            null,
                            null
                        ),
                        VideoCompressionCallback(
                            fragment,
                            paths,
                            counter,
                            uploads,
                            tag,
                            isRepetitive
                        )
                    )
                }
            }
        }
    }

    /**
     * Receives the compressor's outcome. Only onSuccess continues the upload and only Fail reports
     * an error; progress, cancel and start just log.
     */
    class VideoCompressionCallback(
        private val fragment: SeenClientFragment,
        private val paths: ArrayList<String>,
        private val counter: Ref.IntRef,
        private val uploads: ArrayList<MultipartBody.Part>?,
        private val tag: String,
        private val isRepetitive: Boolean
    ) : CompressionListener {

        override fun onSuccess(path: String?, size: Long) {
            Log.d("VideoCompressing", "onSuccess")
            val file = if (path != null) File(path) else null
            val req = file?.let {
                it.asRequestBody(fragment.mediaType)
            }
            // The form field name is paths[2] plus counter plus one, e.g. "doc" with counter 0
            // gives "doc_1"; unlike RepetitiveUploadTask it leaves out paths[0] and paths[1].
            val videoResourcePath = "${paths[2]}_${counter.element + 1}"
            // Relies on a non-null path: with null, req is null and req!! throws before anything
            // is added to the list.
            val data = MultipartBody.Part.createFormData(videoResourcePath, file?.name, req!!)
            uploads?.add(data)
            SeenClientFragment.uploadRepetitiveDocument2(fragment, uploads, tag, counter.element, isRepetitive)
        }

        override fun Fail(failureMessage: String?) {
            Log.d("VideoCompressing", "Fail")
            // A compression failure follows the same cancel rule as the other failure paths: no
            // report once isUploadCancelled is set.
            if (!AppConstants.isUploadCancelled) {
                fragment.onUploadFailed()
            }
        }

        override fun onProgress(percent: Float, index: Int) {
            Log.d("VideoCompressing", "onProgress Index = $index, Percent = $percent")
        }

        /**
         * A cancelled compression only logs, so neither the upload nor onUploadFailed is called
         * for this file.
         */
        override fun Cancel() {
            Log.d("VideoCompressing", "Cancel")
        }

        override fun onStart() {
            Log.d("VideoCompressing", "onStart")
        }
    }

    /**
     * The image branch of the chain, launched on an IO coroutine by the check task after it has
     * found that the file is not a video.
     */
    class SingleImageCopyTask(
        private val fragment: SeenClientFragment,
        private val fileHolder: Ref.ObjectRef<File>,
        private val paths: ArrayList<String>,
        private val counter: Ref.IntRef,
        private val uploads: ArrayList<MultipartBody.Part>?,
        private val tag: String,
        private val isRepetitive: Boolean
    ) {
        suspend operator fun invoke() {
            val compressedFile = AppUtils.compressImageFile(fragment.mActivity!!, fileHolder.element)
            // A null compression result reports failure (unless cancelled) and returns without
            // adding a part, so no upload call is made for this file.
            if (compressedFile == null) {
                withContext(Dispatchers.Main) {
                    if (!AppConstants.isUploadCancelled) {
                        fragment.onUploadFailed()
                    }
                }
                return
            }
            val req = compressedFile?.let {
                it.asRequestBody(fragment.mediaType)
            }
            // Uses the same field naming as the video callback, e.g. paths[2] "doc" with counter 2
            // gives "doc_3".
            val imageResourcePath = "${paths[2]}_${counter.element + 1}"
            val data = MultipartBody.Part.createFormData(imageResourcePath, compressedFile?.name, req!!)
            uploads?.add(data)

            withContext(Dispatchers.Main) {
                // Switches to the main dispatcher to start the upload with the full shared list,
                // reading the counter's value at that moment.
                SingleImageUploadResultTask(fragment, uploads, tag, counter, isRepetitive)()
            }
        }

        class SingleImageUploadResultTask(
            private val fragment: SeenClientFragment,
            private val uploads: ArrayList<MultipartBody.Part>?,
            private val tag: String,
            private val counter: Ref.IntRef,
            private val isRepetitive: Boolean
        ) {
            /**
             * Passes counter.element by value, so later changes to the shared counter don't reach
             * this upload call.
             */
            suspend operator fun invoke() {
                SeenClientFragment.uploadRepetitiveDocument2(fragment, uploads, tag, counter.element, isRepetitive)
            }
        }
    }
}
