/*
 * Exposes draft operations on the web service as LiveData. Each method creates a fresh
 * MutableLiveData, enqueues an asynchronous Retrofit call through AuthApiClient.instance's
 * webService, and returns the LiveData at once, so observers get a value only when the callback
 * sets it. If the client or its webService is null, the safe calls skip the request and the
 * returned LiveData never receives a value. The methods keep no state between calls.
 */
package app.draft

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.ContactStore
import app.network.AuthApiClient
import com.talvatec.data.DataWrapper
import com.talvatec.data.DraftCountModel
import com.talvatec.data.DraftModel
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.MultipleDeleteDraftModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DraftViewModel : ViewModel() {

    val repository = ContactStore()

    /**
     * Deletes one draft. Both the wrapper and the LiveData go to DraftResponseCallback, which is
     * left to fill them.
     */
    fun deleteDraft(draftModel: DraftModel): LiveData<DataWrapper<DraftResponseModel>> {
        val dataWrapper = DataWrapper<DraftResponseModel>()
        val dataResponse = MutableLiveData<DataWrapper<DraftResponseModel>>()
        (AuthApiClient.instance?.webService?.deleteDraft(draftModel) as Call<Any?>?)
            ?.enqueue(DraftResponseCallback(dataWrapper, dataResponse))
        return dataResponse
    }

    /**
     * The server's draft count of the activity for the user; the callback publishes the first
     * element of the answer.
     */
    fun getDraftCount(appUserId: Int, activityId: Int): LiveData<DraftCountModel> {
        val liveData = MutableLiveData<DraftCountModel>()
        (AuthApiClient.instance?.webService?.getDraftCount(appUserId, activityId) as Call<Any>?)
            ?.enqueue(DraftCountCallback(liveData))
        return liveData
    }

    /**
     * Deletes the drafts whose report ids the model lists. A failed call publishes a "Fail"
     * answer with the reason as its error text.
     */
    fun getDeletedDraft(model: MultipleDeleteDraftModel): LiveData<DraftResponseModel> {
        val liveData = MutableLiveData<DraftResponseModel>()
        AuthApiClient.instance?.webService?.deleteMultipleDraft(model)
            ?.enqueue(object : Callback<DraftResponseModel> {
                override fun onResponse(call: Call<DraftResponseModel>, response: Response<DraftResponseModel>) {
                    // Retrofit leaves body() null for an unsuccessful HTTP status, so such a
                    // response becomes a "Fail" model whose error text is the HTTP status message.
                    liveData.value = response.body() ?: DraftResponseModel().apply {
                        status = "Fail"
                        errorText = response.message()
                    }
                }

                // This covers network errors and failures while processing the response. A
                // throwable without a message leaves errorText null.
                override fun onFailure(call: Call<DraftResponseModel>, t: Throwable) {
                    liveData.value = DraftResponseModel().apply {
                        status = "Fail"
                        errorText = t.message
                    }
                }
            })
        return liveData
    }
}
