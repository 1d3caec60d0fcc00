package attachment

import android.content.Intent

/**
 * Where the attachment questions send their capture intents: the screen showing the form sets
 * each hook to launch the intent with its own result launcher (camera, audio and video), so the
 * result comes back to that screen. A hook is null until a screen sets it.
 */
object AttachmentRequests {
    @JvmStatic
    var cameraRequest: ((Intent) -> Unit)? = null

    @JvmStatic
    var audioRequest: ((Intent) -> Unit)? = null

    @JvmStatic
    var videoRequest: ((Intent) -> Unit)? = null
}
