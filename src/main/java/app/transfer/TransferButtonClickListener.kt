package app.transfer

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BackClickListener
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity

/**
 * OK button of the transfer message dialog: closes the dialog, hands the OK view to [listener] (if any), and when
 * [isConfirm] is set closes the transfer screen as well.
 */
class TransferButtonClickListener(
    private val dialog: Dialog,
    private val listener: BackClickListener?,
    private val txtOk: AppCompatTextView,
    private val isConfirm: Boolean,
    transferActivity: TransferActivity,
    private val activity: TransferActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        listener?.onClick(view, txtOk, null)
        if (isConfirm) {
            AppUtils.finishWithSlideOut(activity)
        }
    }
}
