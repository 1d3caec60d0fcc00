package app.questions

import app.util.AppUtils
import com.talvatec.data.SouthAfricanIdValidationResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SouthAfricanIdCallback(@JvmField val liveData: androidx.lifecycle.MutableLiveData<SouthAfricanIdValidationResponseModel>) : Callback<SouthAfricanIdValidationResponseModel?> {
    override fun onFailure(call: Call<SouthAfricanIdValidationResponseModel?>, t: Throwable) {
        // The error is set on the current value, or on a new one, and published; the observer
        // shows ErrorText.
        val message = AppUtils.getErrorMessage(t)
        liveData.value = (liveData.value ?: SouthAfricanIdValidationResponseModel()).apply {
            Result = message
            ErrorText = message
        }
    }

    override fun onResponse(call: Call<SouthAfricanIdValidationResponseModel?>,
                            response: Response<SouthAfricanIdValidationResponseModel?>) {
        // The body is passed as-is; Retrofit gives null for unsuccessful HTTP responses.
        liveData.value = response.body()
    }

}
