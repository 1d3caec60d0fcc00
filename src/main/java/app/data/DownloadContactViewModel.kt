/*
 * An empty ViewModel that the download dialog obtains through ViewModelProvider; it holds no
 * state.
 */
package app.data

import androidx.lifecycle.ViewModel

class DownloadContactViewModel : ViewModel()
