package app.questions

import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Result of setSeenClient1, whose reply is a JSON array: its first element goes to [liveData]. A
 * failed call or an empty reply posts a model with Status "Fail" and the error text, so the
 * observer shows the error.
 */
class SetSeenClientCallback(@JvmField val liveData: MutableLiveData<MainModel>) : Callback<List<@JvmSuppressWildcards MainModel>> {

    override fun onResponse(call: Call<List<MainModel>>, response: Response<List<MainModel>>) {
        val first = response.body()?.firstOrNull()
        liveData.value = first ?: failed("Something went wrong. Please try again")
    }

    override fun onFailure(call: Call<List<MainModel>>, t: Throwable) {
        liveData.value = failed(AppUtils.getErrorMessage(t))
    }

    private fun failed(message: String?): MainModel {
        val model = MainModel()
        model.status = "Fail"
        model.errorText = message ?: ""
        return model
    }
}
