package app.sync.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LiveDataCallback
import app.network.AuthApiClient
import com.talvatec.data.MainModel
import com.talvatec.data.SetSyncFormRequestModel

/**
 * View model of the offline sync: sends offline captures, contacts and resolve statuses in one
 * SetSyncForm request. The LiveData gets the server's answer, or a failed answer carrying the
 * reason when no answer came.
 */
class SyncViewModel : ViewModel() {

    fun submitSyncForm(model: SetSyncFormRequestModel): LiveData<MainModel?> {
        val answer = MutableLiveData<MainModel?>()
        AuthApiClient.instance?.webService?.setSyncForm(model)
            ?.enqueue(LiveDataCallback(answer))
        return answer
    }
}
