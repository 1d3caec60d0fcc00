/*
 * Drops any click that comes within 1000 ms of the last click that ran.
 */
package app.questions

import android.os.SystemClock
import android.view.View

class SafeClickListener(private val action: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L
    private val debounceInterval = 1000 // 1 second

    override fun onClick(v: View) {
        val currentTime = SystemClock.elapsedRealtime()
        // Example: after a click runs at 5000, one at 5600 is dropped and one at 6000 runs.
        if (currentTime - lastClickTime < debounceInterval) {
            return
        }
        lastClickTime = currentTime
        action(v)
    }
}
