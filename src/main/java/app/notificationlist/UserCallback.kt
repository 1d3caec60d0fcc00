package app.notificationlist

import androidx.lifecycle.MutableLiveData
import app.util.AppConstants
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Publishes the answer of the users-by-activity request (its MListUsers) to liveData. A call
 * without a body or one that fails publishes an error answer (STATUS_ERROR with the reason as its
 * text), so the observer always gets a MainModel.
 */
class UserCallback(private val liveData: MutableLiveData<MainModel>) : Callback<MainModel> {

    override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
        liveData.value = response.body() ?: errorModel(response.message())
    }

    override fun onFailure(call: Call<MainModel>, t: Throwable) {
        liveData.value = errorModel(t.message)
    }

    private fun errorModel(reason: String?): MainModel {
        val model = MainModel()
        model.status = AppConstants.STATUS_ERROR
        model.errorText = reason ?: ""
        return model
    }
}
