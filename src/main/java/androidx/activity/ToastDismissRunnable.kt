package androidx.activity

import android.widget.Toast

/**
 * Posted after a short custom toast is shown: cancels it, so it stays on screen only for the
 * delay it was posted with.
 */
class ToastDismissRunnable(private val toast: Toast) : Runnable {
    override fun run() {
        toast.cancel()
    }
}
