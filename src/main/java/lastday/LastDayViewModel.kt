package lastday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient2
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.MainModel
import com.talvatec.data.ModelRequestSetLastDays
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * View model of the last-days screen: sends every activity's LastDays value to the server. The
 * LiveData gets the server's answer, or a failed answer carrying the reason when no answer came.
 */
class LastDayViewModel : ViewModel() {

    fun setActivityLastDays(model: ModelRequestSetLastDays): LiveData<MainModel?> {
        val answer = MutableLiveData<MainModel?>()
        ApiClient2.instance?.webService?.setActivityLastDays(model)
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
