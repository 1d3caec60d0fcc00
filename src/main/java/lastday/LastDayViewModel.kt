package lastday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LiveDataCallback
import app.network.AuthApiClient
import com.talvatec.data.MainModel
import com.talvatec.data.ModelRequestSetLastDays

/**
 * View model of the last-days screen: sends every activity's LastDays value to the server. The
 * LiveData gets the server's answer, or a failed answer carrying the reason when no answer came.
 */
class LastDayViewModel : ViewModel() {

    fun setActivityLastDays(model: ModelRequestSetLastDays): LiveData<MainModel?> {
        val answer = MutableLiveData<MainModel?>()
        AuthApiClient.instance?.webService?.setActivityLastDays(model)
            ?.enqueue(LiveDataCallback(answer))
        return answer
    }
}
