package tellus

import android.app.Activity
import android.net.Uri
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity

/**
 * Turns the result of an attachment pick on the tell-us form into a file path and adds it to the
 * question being attached (TellUsQuestionActivity.mAttachQuestionModel). Nothing happens unless
 * the result code is RESULT_OK. A result whose file can't be read is dropped; when [handle] is
 * called with showError true, the user is told with a toast.
 */
abstract class MediaResultHandler(val activity: TellUsQuestionActivity) {

    /** The local path of the picked or captured file, or null when there is none. */
    protected abstract fun pathOf(uri: Uri?): String?

    fun handle(resultCode: Int, uri: Uri?, showError: Boolean) {
        if (resultCode != Activity.RESULT_OK) return
        val path = pathOf(uri)
        if (path.isNullOrEmpty()) {
            if (showError) AppUtils.showShortToast(activity, "The attachment could not be read.")
            return
        }
        activity.updateAttachment(activity.mAttachQuestionModel.questionId, path)
    }
}

/** A photo: the picked image's URI when there is one, otherwise the file the camera wrote. */
open class CameraResultHandler(activity: TellUsQuestionActivity) : MediaResultHandler(activity) {
    override fun pathOf(uri: Uri?): String? =
        if (uri != null) AppUtils.getImagePath(activity, uri, activity)
        else AppUtils.getCameraAttachment(activity)
}

/** The camera handler the form registers while it is open (Analytics.cameraCallback). */
class CameraCallback(activity: TellUsQuestionActivity) : CameraResultHandler(activity)

/** A recorded or picked video. */
class VideoResultHandler(activity: TellUsQuestionActivity) : MediaResultHandler(activity) {
    override fun pathOf(uri: Uri?): String? = AppUtils.getAudioOrVideoPath(activity, uri)
}

/** An image picked from the gallery. */
class GalleryCallback(activity: TellUsQuestionActivity) : MediaResultHandler(activity) {
    override fun pathOf(uri: Uri?): String? = AppUtils.getImagePath(activity, uri, activity)
}

/** A document picked from the file chooser. */
class FileCallback(activity: TellUsQuestionActivity) : MediaResultHandler(activity) {
    override fun pathOf(uri: Uri?): String? = AppUtils.getFilePath(activity, uri)
}
