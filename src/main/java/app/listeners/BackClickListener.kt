package app.listeners

import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Callback of the app's message and confirm dialogs. When a dialog button is pressed the dialog
 * passes the pressed view and its two buttons (either may be null: OK-only dialogs pass the OK view
 * and null, cancel paths pass null and the cancel view); the receiver compares them to learn which
 * button it was.
 */
interface BackClickListener {

    fun onClick(view: View, positive: AppCompatTextView?, negative: AppCompatTextView?)
}
