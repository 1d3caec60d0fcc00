package app.statushistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.ContactStore
import app.database.LocalStore
import app.network.AuthApiClient
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.StatusHistoryResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StatusHistoryViewModel : ViewModel() {

    /**
     * One ContactStore per ViewModel. It lives as long as the ViewModel, across configuration
     * changes.
     */
    val dataStore = ContactStore()

    /**
     * Asks the server for the status history of one report; the LiveData gets the answer, or null
     * when none came (no client, no body or a network failure). A received history is stored under
     * the current activity, where the list and map tabs read it.
     */
    fun getStatusHistory(historyId: Int): MutableLiveData<StatusHistoryResponseModel?> {
        val answer = MutableLiveData<StatusHistoryResponseModel?>()
        val call = AuthApiClient.instance?.webService?.getStatusHistory(historyId)
        if (call == null) {
            answer.value = null
            return answer
        }
        call.enqueue(object : Callback<StatusHistoryResponseModel> {
            override fun onResponse(call: Call<StatusHistoryResponseModel>, response: Response<StatusHistoryResponseModel>) {
                val body = response.body()
                if (body?.status == 1 && body.outData != null) {
                    val activityId = AppUtils.getPreference(AuthApiClient.appContext, AppConstants.ACTIVITY_ID, 0) as Int
                    LocalStore.saveStatusHistory(activityId, historyId, body.outData!!.getStatusHistoryList)
                }
                answer.value = body
            }

            override fun onFailure(call: Call<StatusHistoryResponseModel>, t: Throwable) {
                answer.value = null
            }
        })
        return answer
    }
}
