package app.questions

import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import com.talvatec.data.UtilityApiResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UtilityResponseCallback(
    val liveData: MutableLiveData<UtilityApiResponseModel>
) : Callback<UtilityApiResponseModel> {

    override fun onFailure(call: Call<UtilityApiResponseModel>, t: Throwable) {
        // A failure writes its error text into the model already held, and does nothing if none is
        // held yet.
        val model = liveData.value ?: return
        model.setResult(AppUtils.networkErrorMessage(t))
    }

    override fun onResponse(
        call: Call<UtilityApiResponseModel>, response: Response<UtilityApiResponseModel>
    ) {
        liveData.value = response.body()
    }
}
