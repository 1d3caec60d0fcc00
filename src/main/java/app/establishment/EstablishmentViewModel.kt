/*
 * Keeps one Objects repository, which the fragment uses for establishment requests.
 */
package app.establishment

import androidx.lifecycle.ViewModel
import app.repository.Objects

class EstablishmentViewModel : ViewModel() {
    val repository: Objects = Objects()
}
