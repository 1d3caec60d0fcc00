/*
 * Reacts to each layout pass by measuring how much of the root view the on-screen keyboard covers,
 * comparing the window's visible frame with the root height. For the capture activity, it hides
 * the expandable layout while the keyboard is open. Once the keyboard closes, it posts
 * PostedTaskRunnable(5, activity) after 100 ms unless a draft screen is in select mode. For a
 * seen-client fragment, it hides or shows that fragment's expandable layout. The context argument
 * must match the type, since each branch casts it.
 */
package app.capture

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.PostedTaskRunnable
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment
import app.draft.DraftFragment

/*
 * Type 0 watches the capture activity, any other type a seen-client fragment.
 */
class LayoutListener(
    private val type: Int,
    private val context: Any
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        when (type) {

            0 -> {
                val activity = context as CaptureMainActivity
                val rect = Rect()
                activity.binding.rootLayout.getWindowVisibleDisplayFrame(rect)
                // Example: a root height of 2000 and a visible bottom of 1400 leave 600 covered,
                // above the 300 threshold, so the keyboard is treated as open.
                val height = activity.binding.rootLayout.rootView.height
                // The keyboard counts as open when it covers more than 15% of the screen
                if (height - rect.bottom > height * 0.15) {
                    activity.binding.expandableLayout.visibility = View.GONE
                } else {
                    val current = activity.currentFragment
                    // A draft screen outside select mode posts the task and returns; in select
                    // mode nothing is posted.
                    if (current is DraftFragment) {
                        if (!current.selectMode) {
                            Handler(Looper.getMainLooper())
                                .postDelayed(PostedTaskRunnable(5, activity), 100L)
                            return
                        }
                    }
                    // Any other screen posts the same delayed task.
                    if (activity.currentFragment !is DraftFragment) {
                        Handler(Looper.getMainLooper()).postDelayed(PostedTaskRunnable(5, activity), 100L)
                    }
                }
            }

            else -> {
                val fragment = context as SeenClientFragment
                val rect = Rect()
                fragment.binding.root.getWindowVisibleDisplayFrame(rect)
                val height = fragment.binding.root.rootView.height
                // Uses the same 15% rule as above, but here the layout is shown again when the
                // keyboard closes.
                if (height - rect.bottom > height * 0.15) {
                    fragment.binding.expandableLayout.visibility = View.GONE
                } else {
                    fragment.binding.expandableLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
