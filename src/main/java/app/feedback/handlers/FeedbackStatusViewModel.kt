package app.feedback.handlers

import androidx.activity.d0_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient2
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.talvatec.data.DataWrapper
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ModelResolveStatusResponse

class FeedbackStatusViewModel : ViewModel() {
    val formQuestionLoader = d0_2()
    /**
     * Returns at once; the value arrives later through ResolveStatusCallback.
     */
    fun resolveStatus(model: ModelReqResolveStatus): MutableLiveData<DataWrapper<ModelResolveStatusResponse>> {
        val dataWrapper = DataWrapper<ModelResolveStatusResponse>()
        val liveData = MutableLiveData<DataWrapper<ModelResolveStatusResponse>>()
        // If the client or its web service is null, no call is enqueued and the returned LiveData
        // never emits.
        val apiService: WebServiceAPI? = ApiClient2.instance?.webService
        apiService?.updateResolveStatus(model)
            ?.enqueue(ResolveStatusCallback(dataWrapper, liveData))
        return liveData
    }

    /**
     * Same pattern as resolveStatus: an empty LiveData is returned and filled when the call
     * completes.
     */
    fun updateStatus(secondModel: ModelReqStatus?): MutableLiveData<MainModel> {
        val liveData = MutableLiveData<MainModel>()
        val apiService: WebServiceAPI? = ApiClient2.instance?.webService
        apiService?.statusUpdate(secondModel)?.enqueue(ItemAdapterHolder(liveData))
        return liveData
    }
}
