package app.home

import androidx.lifecycle.MutableLiveData
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the server's answer to liveData, or a failed answer carrying the reason when no answer
 * came, so that the observer always gets a MainModel.
 */
class LiveDataCallback(private val liveData: MutableLiveData<in MainModel>) : Callback<MainModel> {

    override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
        liveData.value = response.body() ?: failure(response.message())
    }

    override fun onFailure(call: Call<MainModel>, t: Throwable) {
        liveData.value = failure(AppUtils.getErrorMessage(t))
    }

    private fun failure(reason: String) = MainModel().apply {
        status = AppConstants.FAIL_STATUS
        errorText = reason
    }
}
