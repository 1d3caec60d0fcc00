package sync

import androidx.lifecycle.MutableLiveData
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Receives the answer of setMobiForm (one synced "in" capture) and posts it into [response], which
 * the sync screen observes. When no answer came, a failed MainModel carrying the reason is posted
 * instead, so the screen stops the sync and shows why.
 */
class SetMobiFormCallback(private val response: MutableLiveData<Any?>) : Callback<MainModel> {

    override fun onResponse(call: Call<MainModel>, answer: Response<MainModel>) {
        response.value = answer.body() ?: failure(answer.message())
    }

    override fun onFailure(call: Call<MainModel>, t: Throwable) {
        response.value = failure(AppUtils.getErrorMessage(t))
    }

    private fun failure(reason: String) = MainModel().apply {
        status = AppConstants.FAIL_STATUS
        errorText = reason
    }
}
