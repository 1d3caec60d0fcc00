/*
 * Builds and shows a message dialog on the given activity. It sets the message and an optional
 * title, labels and sizes the OK and Cancel buttons by dialogType, and gives both buttons
 * listeners that receive the dialog and the caller's BackClickListener. run creates and shows a
 * Dialog, so it must execute on the activity's UI thread. Each run builds a new dialog and keeps
 * nothing afterwards.
 */
package app.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Typeface
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import app.callbacks.BoundClickListener
import app.listeners.BackClickListener
import com.talvatec.mia.R

class MessageDialogRunnable(
    val dialogType: Int, val activity: Activity,
     val listener: BackClickListener?,
    val sMsg: String, val sTitle: String?, val isQuitQuestionnaire: Boolean
) : Runnable {
    override fun run() {
        val dialog = Dialog(activity, R.style.Theme_Dialog)
        // Together with setCanceledOnTouchOutside(false), this means back presses and outside taps
        // leave the dialog open.
        dialog.setCancelable(false)
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_commonmsg)
        dialog.setCanceledOnTouchOutside(false)
        val commonmsg_txtHeader: AppCompatTextView = dialog.findViewById(R.id.dialog_commonmsg_txtHeader)
        // The message is shown at 15sp; only TYPE_LOGOUT lowers it to 12sp below.
        commonmsg_txtHeader.text = sMsg
        commonmsg_txtHeader.textSize = 15f
        // createFromAsset throws if the font asset is missing, and each run loads a fresh
        // Typeface.
        val typefaceHeader: Typeface =
            Typeface.createFromAsset(activity.assets, "SEGOEUI_1.TTF")
        commonmsg_txtHeader.setTypeface(typefaceHeader, Typeface.NORMAL)
        val dialog_commonmsg_txtTitle: AppCompatTextView =
            dialog.findViewById(R.id.dialog_commonmsg_txtTitle)
        // The title starts hidden and is shown only for a non-empty title that differs from the
        // app_name string. A null, empty or app-name title stays hidden.
        dialog_commonmsg_txtTitle.visibility = View.GONE
        if (!sTitle.isNullOrEmpty()) {
            if (sTitle != activity.resources.getString(R.string.app_name)) {
                dialog_commonmsg_txtTitle.text = sTitle
                dialog_commonmsg_txtTitle.visibility = View.VISIBLE
            }
        } else {
            dialog_commonmsg_txtTitle.visibility = View.GONE
        }
        val dialog_commonmsg_btnOK =
            dialog.findViewById<AppCompatTextView>(R.id.dialog_commonmsg_txtOkBtn)
        val dialog_commonmsg_btnCancel =
            dialog.findViewById<AppCompatTextView>(R.id.dialog_commonmsg_txtCancelBtn)
        // The common_ok and common_cancel labels remain for TYPE_HIDE_CANCEL, TYPE_SHOW_CANCEL and
        // any unmatched dialogType. An unmatched type also leaves Cancel with the layout's own
        // visibility.
        dialog_commonmsg_btnOK.text = activity.resources.getString(R.string.common_ok)
        dialog_commonmsg_btnCancel.text = activity.resources.getString(R.string.common_cancel)
        val typeface = Typeface.createFromAsset(activity.assets, "segoeuisl.ttf")
        dialog_commonmsg_btnCancel.setTypeface(typeface, Typeface.NORMAL)
        dialog_commonmsg_btnOK.setTypeface(typeface, Typeface.NORMAL)
        // Only TYPE_HIDE_CANCEL hides Cancel. Every later branch shows it, and all of them except
        // TYPE_SHOW_CANCEL relabel both buttons.
        if (dialogType == AppConstants.TYPE_HIDE_CANCEL) {
            dialog_commonmsg_btnCancel.visibility = View.GONE
        } else if (dialogType == AppConstants.TYPE_YES_NO) {
            dialog_commonmsg_btnCancel.visibility = View.VISIBLE
            dialog_commonmsg_btnOK.text = activity.resources.getString(R.string.common_yes)
            dialog_commonmsg_btnCancel.text = activity.resources.getString(R.string.common_no)
            dialog_commonmsg_btnOK.textSize = 15f
            dialog_commonmsg_btnCancel.textSize = 15f
        } else if (dialogType == AppConstants.TYPE_SYNC) {
            dialog_commonmsg_btnCancel.visibility = View.VISIBLE
            dialog_commonmsg_btnOK.text = activity.resources.getString(R.string.common_sync_now)
            dialog_commonmsg_btnCancel.text = activity.resources.getString(R.string.common_sync_later)
        } else if (dialogType == AppConstants.TYPE_SHOW_CANCEL) {
            dialog_commonmsg_btnCancel.visibility = View.VISIBLE
        } else if (dialogType == AppConstants.TYPE_RETRY) {
            dialog_commonmsg_btnCancel.visibility = View.VISIBLE
            dialog_commonmsg_btnOK.text = activity.resources.getString(R.string.common_retry)
            dialog_commonmsg_btnCancel.text = activity.resources.getString(R.string.common_cancel)
        } else if (dialogType == AppConstants.TYPE_LOGOUT) {
            dialog_commonmsg_btnCancel.visibility = View.VISIBLE
            dialog_commonmsg_btnOK.text = activity.resources.getString(R.string.menu_logout)
            dialog_commonmsg_btnCancel.text = activity.resources.getString(R.string.common_cancel)
            dialog_commonmsg_btnOK.textSize = 15f
            dialog_commonmsg_btnCancel.textSize = 15f
            // Logout is the only type that shrinks the message, from 15sp to 12sp.
            commonmsg_txtHeader.textSize = 12f
        } else if (dialogType == AppConstants.TYPE_YES_NO_LARGE) {
            dialog_commonmsg_btnCancel.visibility = View.VISIBLE
            dialog_commonmsg_btnOK.text = activity.resources.getString(R.string.common_yes)
            dialog_commonmsg_btnCancel.text = activity.resources.getString(R.string.common_no)
            // Large yes/no and update use 17sp buttons and plain yes/no uses 15sp. Sync, retry and
            // the cancel types keep the layout's size.
            dialog_commonmsg_btnOK.textSize = 17f
            dialog_commonmsg_btnCancel.textSize = 17f
        } else if (dialogType == AppConstants.TYPE_UPDATE) {
            dialog_commonmsg_btnCancel.visibility = View.VISIBLE
            dialog_commonmsg_btnOK.text = activity.resources.getString(R.string.update_now)
            dialog_commonmsg_btnCancel.text = activity.resources.getString(R.string.update_later)
            dialog_commonmsg_btnOK.textSize = 17f
            dialog_commonmsg_btnCancel.textSize = 17f
        }
        // The OK listener also gets the activity and the isQuitQuestionnaire flag, along with the
        // dialog, the button and the caller's listener.
        dialog_commonmsg_btnOK.setOnClickListener(
            CaptureLaunchClickListener(
                activity, dialog,
                dialog_commonmsg_btnOK, listener, isQuitQuestionnaire
            )
        )
        // The Cancel listener receives the dialog, the caller's listener, the button and the
        // constant 7.
        dialog_commonmsg_btnCancel.setOnClickListener(
            BoundClickListener(
                dialog, listener,
                dialog_commonmsg_btnCancel, 7
            )
        )
        // The dialog is shown only after every view and listener is configured.
        dialog.show()
    }
}
