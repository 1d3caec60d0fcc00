/*
 * Shows a transfer message dialog when run as a Runnable, so a caller can post it to run later.
 * The size argument picks the button mode by matching an AppConstants message kind, which sets the
 * labels and whether the cancel button shows. The dialog cannot be dismissed by back press or an
 * outside touch. A button press is the only way out, and each press goes to a listener class that
 * receives the dialog and the TransferSubmitAction.
 */
package app.transfer

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import app.util.AppConstants
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity
import com.talvatec.mia.R

class TransferMessageDialog(
    private val activity: TransferActivity,
    private val msg: String,
    private val size: Int,
    private val iTransferMessageDialog: TransferSubmitAction?,
    private val isConfirm: Boolean,
    private val transferActivity: TransferActivity
) : Runnable {
    @SuppressLint("SetTextI18n")
    override fun run() {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window is asserted non-null, and both sizes wrap content so the dialog fits its
        // layout.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.setCancelable(false)
        // The content view must be set before the findViewById calls, because the views come from
        // this layout.
        dialog.setContentView(R.layout.dialog_commonmsg)
        dialog.setCanceledOnTouchOutside(false)
        val txtHeader =
            dialog.findViewById<View>(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
        val txtTitle =
            dialog.findViewById<View>(R.id.dialog_commonmsg_txtTitle) as AppCompatTextView
        val txtOkBtn =
            dialog.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn) as AppCompatTextView
        val txtCancelBtn =
            dialog.findViewById<View>(R.id.dialog_commonmsg_txtCancelBtn) as AppCompatTextView
        // The message goes in the header, and the title view is hidden.
        txtHeader.text = msg
        txtTitle.visibility = View.GONE
        // OK and Cancel are the default labels, and some modes below replace them.
        txtOkBtn.text = activity.resources.getString(R.string.common_ok)
        txtCancelBtn.text = activity.resources.getString(R.string.common_cancel)
        // A size matching no listed kind keeps the default labels and the layout's own cancel
        // visibility. CANCEL_MESSAGE keeps the defaults but forces the cancel button to show.
        if (size == AppConstants.OK_MESSAGE) {
            txtCancelBtn.visibility = View.GONE
        } else if (size == AppConstants.YES_NO_MESSAGE) {
            txtCancelBtn.visibility = View.VISIBLE
            txtOkBtn.text = activity.resources.getString(R.string.common_yes)
            txtCancelBtn.text = activity.resources.getString(R.string.common_no)
        } else if (size == AppConstants.SYNC_MESSAGE) {
            txtCancelBtn.visibility = View.VISIBLE
            txtOkBtn.text = activity.resources.getString(R.string.common_sync_now)
            txtCancelBtn.text =
                activity.resources.getString(R.string.common_sync_later)
        } else if (size == AppConstants.CANCEL_MESSAGE) {
            txtCancelBtn.visibility = View.VISIBLE
        } else if (size == AppConstants.RETRY_MESSAGE) {
            txtCancelBtn.visibility = View.VISIBLE
            txtOkBtn.text = activity.resources.getString(R.string.common_retry)
            txtCancelBtn.text = activity.resources.getString(R.string.common_cancel)
        }
        // The OK listener gets isConfirm and both activity references, and the button's own view.
        txtOkBtn.setOnClickListener(
            TransferButtonClickListener(
                dialog,
                iTransferMessageDialog,
                txtOkBtn,
                isConfirm,
                transferActivity,
                activity
            )
        )
        txtCancelBtn.setOnClickListener(
            CancelClickListener(
                dialog,
                iTransferMessageDialog,
                txtCancelBtn,
                0
            )
        )
        // Nothing shows until this call, after all labels and listeners are set.
        dialog.show()
    }
}
