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
import app.callbacks.ActivityDialogClickListener
import com.talvatec.mia.R
import java.io.IOException

/**
 * Runs one of several deferred actions chosen by [kind]:
 * 0 shows the common message dialog, 1 hands a task to a delegating executor,
 * any other value opens a connection and reports the result to a callback.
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
                txtOk.setOnClickListener(ActivityDialogClickListener(activity, dialog))
                dialog.show()
            }
            1 -> {
                val executor = first as com.google.firebase.concurrent.f_2
                val runnable = second as Runnable
                val completer = third as com.google.firebase.concurrent.g_2.b_2
                val task = o3.a0_2(3, runnable, completer)
                // The task runs on executor.j, not on executor itself.
                executor.j.execute(task)
            }
            else -> {
                val connector = first as jb.f_2
                val type = second as Class<*>
                val callback = third as rb.a_2
                // use closes the connection even if the callback throws. An exception thrown by
                // the callback is caught below and reported to that same callback as a failure.
                try {
                    connector.a(type).use { connection ->
                        callback.invoke(rb.d(connection, null))
                    }
                } catch (e: IOException) {
                    callback.invoke(rb.d.a(e))
                } catch (e: Exception) {
                    // Any other exception is wrapped in an IOException that names the type, so the
                    // callback only ever receives IOExceptions.
                    callback.invoke(rb.d.a(IOException("openConnection(" + type.simpleName + ") exception: " + e.message)))
                }
            }
        }
    }
}
