/*
 * Backs the group screens with two network calls, each handing its result back through a new
 * LiveData. Each method builds its LiveData, enqueues the Retrofit call with a MainModelCallback
 * bound to that LiveData, and returns it at once. The value arrives later, when the callback
 * fires.
 */
package app.ui.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.AuthApiClient
import com.talvatec.data.MainModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Group screens (AddGroupActivity, TransparentAddGroupActivity): loads a group's questions and
 * saves a group. Each call returns fresh LiveData; a failed call posts a MainModel whose status is
 * "Fail" and whose errorText holds the failure message, so the observers always hear back.
 */
class TransparentAddGroupViewModel : ViewModel() {

    fun loadGroupDetails(contactFormId: Int, userType: Int, masterId: Int): MutableLiveData<MainModel> {
        val liveData = MutableLiveData<MainModel>()
        // When AuthApiClient.instance or its webService is null, no call is enqueued, and the
        // returned LiveData never receives a value.
        AuthApiClient.instance?.webService?.getContactGroupDetails(contactFormId, userType, masterId)
            ?.enqueue(MainModelCallback(liveData))
        return liveData
    }

    fun createGroup(
        userId: RequestBody, userType: RequestBody, contactFormId: RequestBody, groupId: RequestBody,
        data: RequestBody, masterId: RequestBody, addOns: RequestBody, contactIds: RequestBody,
        contactFilter: RequestBody, isNewClient: RequestBody, removedContactIds: RequestBody,
        isUpdateAlreadyClient: RequestBody, files: List<MultipartBody.Part>
    ): MutableLiveData<MainModel> {
        val liveData = MutableLiveData<MainModel>()
        AuthApiClient.instance?.webService?.setContactGroup(
            userId, userType, contactFormId, groupId, data, masterId, addOns, contactIds,
            contactFilter, isNewClient, removedContactIds, isUpdateAlreadyClient, files
        )?.enqueue(MainModelCallback(liveData))
        return liveData
    }

    /**
     * A response without a body goes through onFailure with the response message. That case
     * includes a non-2xx answer, for which Retrofit leaves body() null. HTTP errors and network
     * errors therefore both reach observers as a "Fail" MainModel.
     */
    private class MainModelCallback(val liveData: MutableLiveData<MainModel>) : Callback<MainModel> {
        override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
            val body = response.body()
            if (body != null) {
                liveData.postValue(body)
            } else {
                onFailure(call, IllegalStateException(response.message()))
            }
        }

        override fun onFailure(call: Call<MainModel>, t: Throwable) {
            val model = MainModel()
            model.status = "Fail"
            // A Throwable can have a null message, so an empty string keeps errorText from being
            // null.
            model.errorText = t.message ?: ""
            liveData.postValue(model)
        }
    }
}
