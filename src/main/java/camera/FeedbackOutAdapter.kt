package camera

import android.os.Handler
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.FileCallback
import java.io.File

/**
 * Writes a taken picture's bytes to [file] off the main thread, then hands the written file (or
 * null when writing failed) to [callback] on [handler]'s thread, the one that created this job.
 */
class FeedbackOutAdapter(
    private val data: ByteArray,
    private val file: File,
    private val handler: Handler,
    private val callback: FileCallback
) : Runnable {
    override fun run() {
        val result: File? = CameraUtils.writeToFile(data, file)
        handler.post { callback.onFileReady(result) }
    }
}
