package app.statushistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.ContactStore
import app.network.ApiClient2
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
     * when none came (no client, no body or a network failure).
     */
    fun getStatusHistory(historyId: Int): MutableLiveData<StatusHistoryResponseModel?> {
        val answer = MutableLiveData<StatusHistoryResponseModel?>()
        val call = ApiClient2.instance?.webService?.getStatusHistory(historyId)
        if (call == null) {
            answer.value = null
            return answer
        }
        call.enqueue(object : Callback<StatusHistoryResponseModel> {
            override fun onResponse(call: Call<StatusHistoryResponseModel>, response: Response<StatusHistoryResponseModel>) {
                answer.value = response.body()
            }

            override fun onFailure(call: Call<StatusHistoryResponseModel>, t: Throwable) {
                answer.value = null
            }
        })
        return answer
    }
}
