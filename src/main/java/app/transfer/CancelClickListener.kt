package app.transfer

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.BackClickListener

/**
 * Cancel button of the transfer message dialog: closes the dialog and hands the cancel view to [listener] (if any),
 * with no OK view.
 */
class CancelClickListener(
    private val dialog: Dialog,
    private val listener: BackClickListener?,
    private val txtCancel: AppCompatTextView,
    type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
        listener?.onClick(view, null, txtCancel)
    }
}
