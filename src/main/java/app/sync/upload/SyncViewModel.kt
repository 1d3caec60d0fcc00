package app.sync.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient2
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.MainModel
import com.talvatec.data.SetSyncFormRequestModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * View model of the offline sync: sends offline captures, contacts and resolve statuses in one
 * SetSyncForm request. The LiveData gets the server's answer, or a failed answer carrying the
 * reason when no answer came.
 */
class SyncViewModel : ViewModel() {

    fun submitSyncForm(model: SetSyncFormRequestModel): LiveData<MainModel?> {
        val answer = MutableLiveData<MainModel?>()
        ApiClient2.instance?.webService?.setSyncForm(model)
            ?.enqueue(object : Callback<MainModel> {
                override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
                    answer.value = response.body() ?: failure(response.message())
                }

                override fun onFailure(call: Call<MainModel>, t: Throwable) {
                    answer.value = failure(AppUtils.getErrorMessage(t))
                }
            })
        return answer
    }

    private fun failure(reason: String) = MainModel().apply {
        status = AppConstants.FAIL_STATUS
        errorText = reason
    }
}
