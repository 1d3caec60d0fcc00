package mobilelist

import android.view.View

/**
 * Focus listener of the mobi list search box. Focus changes are not acted on.
 */
class QueryFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
    }
}
