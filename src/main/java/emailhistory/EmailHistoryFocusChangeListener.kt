package emailhistory

import android.view.View
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity

/**
 * Focus listener of the email history search box. Focus changes are not acted on; only the
 * screen's static value is read.
 */
class EmailHistoryFocusChangeListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val value = EmailHistoryActivity.DEFAULT_VALUE
    }
}
