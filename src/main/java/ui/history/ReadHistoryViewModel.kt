/*
 * Keeps one Analytics instance for as long as this ViewModel lives.
 */
package ui.history

import androidx.lifecycle.ViewModel
import analytics.Analytics

class ReadHistoryViewModel : ViewModel() {
    @JvmField
    val store = Analytics()

}
