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
        // A failure writes its error text into the model already held, or into a new one, and
        // notifies observers; the observer shows Message.
        val message = AppUtils.networkErrorMessage(t)
        val model = liveData.value ?: UtilityApiResponseModel()
        model.setResult(message)
        model.Message = message
        liveData.value = model
    }

    override fun onResponse(
        call: Call<UtilityApiResponseModel>, response: Response<UtilityApiResponseModel>
    ) {
        liveData.value = response.body()
    }
}
