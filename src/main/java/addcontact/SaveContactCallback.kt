package addcontact

import androidx.lifecycle.MutableLiveData
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.ResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answer of the add-contact upload: posts the server's answer to liveData, or, when none came, a
 * failed answer whose message is the reason.
 */
class SaveContactCallback(val liveData: MutableLiveData<ResponseModel>) : Callback<ResponseModel> {

    override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
        liveData.value = response.body() ?: failure(response.message())
    }

    override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
        liveData.value = failure(AppUtils.getErrorMessage(t))
    }

    private fun failure(reason: String) = ResponseModel(status = AppConstants.FAIL_STATUS, errorText = reason, message = reason)
}
