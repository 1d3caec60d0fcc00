/*
 * A ViewModel that holds one ContactStore for each view model instance.
 */
package app.transfer

import androidx.lifecycle.ViewModel
import app.data.ContactStore

class TransferViewModel : ViewModel() {

    val repository = ContactStore()
}
