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
import app.callbacks.ClickDispatcher
import com.talvatec.mia.R

/**
 * Runs the deferred action chosen by [kind]: 0 shows the common message dialog. (Its other kinds
 * were code of the Firebase executor and connection classes, reached through their internal names;
 * nothing in the app asks for them.)
 */
class DispatchRunnable(val first: Any, val second: Any, val third: Any, val kind: Int) : Runnable {
    override fun run() {
        // first, second and third are cast per kind. Passing the wrong types throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val dialog = first as Dialog
                val message = second as String
                val activity = third as Activity
                // requestWindowFeature must come before setContentView, or Android throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                dialog.window!!.setGravity(Gravity.CENTER)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Back and outside taps are both disabled, which leaves the OK button as the only
                // control shown here.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialog_commonmsg)
                dialog.setCanceledOnTouchOutside(false)

                val txtMsg = dialog.findViewById<View>(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
                txtMsg.text = message
                val txtOk = dialog.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn) as AppCompatTextView
                txtOk.text = activity.resources.getString(R.string.common_ok)
                txtOk.setOnClickListener(ClickDispatcher(activity, dialog))
                dialog.show()
            }
        }
    }
}
