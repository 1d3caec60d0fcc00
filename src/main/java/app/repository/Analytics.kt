package app.repository

import androidx.lifecycle.MutableLiveData
import app.network.ApiClient2
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Repository of the contact screens (contact search and the default contact). Each call is sent at
 * once through ApiClient2's web service; the returned LiveData gets the server's answer, or a failed
 * answer carrying the reason when no answer came (no client, no body or a network failure).
 */
class Analytics {

    fun searchContactList(
        groupId: Int, isGroup: Boolean, search: String, page: Int, appUserId: Int, isDefault: Boolean
    ): MutableLiveData<MainModel> = answerOf(
        ApiClient2.instance?.webService?.searchContactList(groupId, isGroup, search, page, appUserId, isDefault)
    )

    fun setDefaultContact(model: DefaultContactReqModel): MutableLiveData<MainModel> =
        answerOf(ApiClient2.instance?.webService?.setDefaultContact(model))

    private fun answerOf(call: Call<MainModel>?): MutableLiveData<MainModel> {
        val answer = MutableLiveData<MainModel>()
        if (call == null) {
            answer.value = failure("No connection to the server")
            return answer
        }
        call.enqueue(object : Callback<MainModel> {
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
