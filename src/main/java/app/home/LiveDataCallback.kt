package app.home

import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import app.util.ResponseCallback
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import state.AnswerState

/**
 * Hands the server's answer to liveData (read from the error body when the HTTP status failed), or
 * a failed answer carrying the reason when no answer came, so that the observer always gets a
 * MainModel.
 */
class LiveDataCallback(private val liveData: MutableLiveData<in MainModel>) : Callback<MainModel> {

    override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
        AnswerState.statusCode = response.code()
        liveData.value = ResponseCallback.answerOf(response)
    }

    override fun onFailure(call: Call<MainModel>, t: Throwable) {
        liveData.value = ResponseCallback.failure(AppUtils.getErrorMessage(t))
    }
}
