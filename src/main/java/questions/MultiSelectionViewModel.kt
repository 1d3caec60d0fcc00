package questions

import androidx.lifecycle.ViewModel

/**
 * View model of the multi selection screen; the screen loads its options itself (database or
 * server), so it holds no state.
 */
class MultiSelectionViewModel : ViewModel()
