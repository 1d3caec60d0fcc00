package statussettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LiveDataCallback
import app.network.AuthApiClient
import com.talvatec.data.MainModel
import com.talvatec.data.ModelRequestStatusSettings

/**
 * View model of the status time settings screen: sends every activity's StatusSettings value to
 * the server. The LiveData gets the server's answer, or a failed answer carrying the reason when no
 * answer came.
 */
class StatusTimeSettingViewModel : ViewModel() {

    fun activityStatusSettings(model: ModelRequestStatusSettings): LiveData<MainModel?> {
        val answer = MutableLiveData<MainModel?>()
        AuthApiClient.instance?.webService?.setActivityStatusSettings(model)
            ?.enqueue(LiveDataCallback(answer))
        return answer
    }
}
