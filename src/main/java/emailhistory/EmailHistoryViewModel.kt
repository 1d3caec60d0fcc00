/*
 * Holds one Analytics instance created together with the view model.
 */
package emailhistory

import androidx.lifecycle.ViewModel
import analytics.Analytics

class EmailHistoryViewModel: ViewModel() {
    val mMyApplication = Analytics()
}
