/*
 * Builds and shows a centered message dialog with a transparent background when run. The dialog
 * type chooses the button labels and whether the cancel and close buttons are shown. The OK,
 * cancel and close buttons each get their own listener with the same dialog, and the optional
 * BackClickListener is passed to the first two so they can report the choice back.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks.ClickActionListener2
import app.listeners.BackClickListener
import app.ui.listeners.DialogDismissListener
import com.talvatec.mia.R

/**
 * Shows a message dialog, with yes/no or edit/capture buttons depending on the given type
 */
class ShowMessageDialogRunnable(private val linkCallback: Activity, private val `object`: String, private val callbck: Int, private val body: BackClickListener?) : Runnable {

    /**
     * This value is never changed, so the OK listener always receives false.
     */
    private val baseUrl : Boolean = false

    override fun run() {

        val dialog = Dialog(linkCallback, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Unlike the common message dialog, this one can be closed with the back button or by
        // touching outside it.
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_commonmsg2)
        dialog.setCanceledOnTouchOutside(true)

        val txtMsg = dialog.findViewById<View>(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
        txtMsg.text = `object`
        val txtTitle = dialog.findViewById<View>(R.id.dialog_commonmsg_txtTitle) as AppCompatTextView
        if(AppUtils.getGroupName().length > 0) {
            txtTitle.text = AppUtils.getGroupName()
            txtTitle.visibility = View.INVISIBLE
        }
        val txtOk = dialog.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn) as AppCompatTextView
        val txtcolse = dialog.findViewById<View>(R.id.dialog_commonmsg_txtCancelBtn) as AppCompatTextView

        val btnclose = dialog.findViewById<View>(R.id.dialog_commonmsg_txtCloseBtn) as AppCompatTextView

        // For types other than yes/no and edit/capture, the button labels and the visibility of
        // the cancel and close buttons stay as the layout defines them.
        if (callbck == AppConstants.TYPE_YES_NO) {
            txtcolse.visibility = View.VISIBLE
            btnclose.visibility = View.VISIBLE
            txtOk.text = linkCallback.resources.getString(R.string.common_yes)
            txtcolse.text = linkCallback.resources.getString(R.string.common_no)

        } else if (callbck == AppConstants.TYPE_EDIT_CAPTURE){
            txtcolse.visibility = View.VISIBLE
            btnclose.visibility = View.VISIBLE
            txtOk.text = linkCallback.resources.getString(R.string.feedback_list_edit)
            txtcolse.text = linkCallback.resources.getString(R.string.dashboard_capture)

        }

        // The OK listener also gets the button view and the optional BackClickListener, which can
        // be null.
        txtOk.setOnClickListener(
            DialogOkClickListener(
                linkCallback,
                dialog,
                txtOk,
                body,
                baseUrl
            )
        )


        // The cancel button and the close button use different listeners: the cancel button gets
        // the BackClickListener, while the close button gets only the dialog.
        txtcolse.setOnClickListener(ClickActionListener2(dialog,body, txtcolse, 13))

        btnclose.setOnClickListener(DialogDismissListener(dialog, 1))
        dialog.show()
    }

}
