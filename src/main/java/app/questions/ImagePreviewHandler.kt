/*
 * Shows the download dialog for a clicked question's image path; a null path throws at the
 * non-null assertion.
 */
package app.questions

import callbacks.ImageCallback
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity
import com.talvatec.data.QuestionModel

class ImagePreviewHandler(private val activity: TransparentAddGroupActivity):ImageCallback {
    override fun onImageClick(model: QuestionModel) {
        AppUtils.showDownloadDialog(activity.mActivity, model.getImagePath()!!)
    }
}
