/*
 * Opens the download dialog for a tapped question's image; imagePath and mActivity must be
 * non-null, or the non-null assertions throw.
 */
package app.ui.addcontact

import callbacks.ImageCallback
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.talvatec.data.QuestionModel
import app.util.AppUtils

class ImagePreviewListener(private val activity: AddContactActivity) : ImageCallback {
    override fun onImageClick(model: QuestionModel) {
        AppUtils.showDownloadDialog(activity.mActivity!!, model.imagePath!!)
    }
}
