package app.util

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The app's loading indicator: a modal progress dialog shown over an activity while a request or a
 * database job runs, and dismissed when its result arrives.
 *
 * One shared instance is used everywhere. Callers reach it as [instance] or through [getInstance]. Showing it again over the
 * same activity keeps the one dialog; showing it over another activity moves it there. Both calls
 * post to the activity's UI thread, so background callers may use them too.
 */
class LoadingDialogManager {

    private var dialog: Dialog? = null
    private var owner: Activity? = null

    /** Shows the progress dialog over [activity]; does nothing for a null or finishing activity. */
    fun show(activity: Activity?) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) return
        activity.runOnUiThread {
            val current = dialog
            if (current != null && current.isShowing && owner === activity) return@runOnUiThread
            dismissNow()
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            val progress = Dialog(activity)
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val frame = FrameLayout(activity)
            frame.addView(
                ProgressBar(activity),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            progress.setContentView(frame)
            progress.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The user cannot close it; the caller dismisses it when the work ends.
            progress.setCancelable(false)
            progress.setCanceledOnTouchOutside(false)
            progress.show()
            dialog = progress
            owner = activity
        }
    }

    /** Dismisses the dialog, if one is showing. The activity only gives the UI thread to use. */
    fun dismiss(activity: Activity?) {
        if (activity == null) {
            dismissNow()
        } else {
            activity.runOnUiThread { dismissNow() }
        }
    }

    private fun dismissNow() {
        val current = dialog
        dialog = null
        owner = null
        if (current != null && current.isShowing) {
            try {
                current.dismiss()
            } catch (e: IllegalArgumentException) {
                // The window was already removed together with its activity.
                e.printStackTrace()
            }
        }
    }

    companion object {
        /** The shared manager. It always exists; setting it replaces the shared manager. */
        @JvmField
        var instance: LoadingDialogManager = LoadingDialogManager()

        @JvmStatic
        fun getInstance(): LoadingDialogManager = instance

        @JvmStatic
        fun setInstance(manager: LoadingDialogManager) {
            instance = manager
        }
    }
}
