package app.callbacks

import android.view.View
import app.util.AppUtils

/**
 * Opens an attachment of an action row: the file [attachment] under the folder URL
 * [preAttachment] is downloaded (once) and shown with the device's viewer. Only kind 1 (the action
 * detail list) uses it.
 */
class AttachmentClickListener(
    private val preAttachment: String,
    private val adapter: ActionDetailAdapter,
    private val attachment: String,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.showNamedDownloadDialog(adapter.activity, preAttachment + attachment, attachment)
    }
}
