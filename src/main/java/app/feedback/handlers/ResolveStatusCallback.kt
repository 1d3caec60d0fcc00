/*
 * Passes the result of a resolve-status request into LiveData. On success the response is cast to
 * ModelResolveStatusResponse and the wrapper is posted with it. onErrorWithCancel posts the
 * wrapper with the message and null data, while onErrorStatus posts nothing. The same DataWrapper
 * instance is posted every time.
 */
package app.feedback.handlers

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.ModelResolveStatusResponse
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData

class ResolveStatusCallback(private val dataWrapper: DataWrapper<ModelResolveStatusResponse>, liveData: MutableLiveData<DataWrapper<ModelResolveStatusResponse>>) :

    ApiResponseCallback(1) {

    /**
     * Assigned from the constructor argument in init.
     */
    private val liveDataHolder: MutableLiveData<DataWrapper<ModelResolveStatusResponse>>

    override fun onCaptureResponse(responseModel: ResponseModelCapture) {
        val statusResponse = responseModel as ModelResolveStatusResponse?
        dataWrapper.data = statusResponse
        // setValue has to run on the main thread, and observers receive the shared wrapper object
        // rather than a copy.
        liveDataHolder.value = dataWrapper
    }

    /**
     * A status error leaves the LiveData unchanged, so observers are not told of it.
     */
    override fun onErrorStatus() {
    }

    override fun onErrorWithCancel(message: String, cancel: Boolean) {
        // On this path data is cleared and only message carries the outcome.
        dataWrapper.message = message
        dataWrapper.data = null
        liveDataHolder.value = dataWrapper
    }

    init {
        liveDataHolder = liveData
    }

    // Variant 1 reports through onCaptureResponse, onErrorStatus and onErrorWithCancel only; the
    // variant-0 callbacks are never called.
    override fun onDataResponse(response: ResponseModelData) {}

    override fun onError(errorMessage: String) {}

    override fun onTokenExpired() {}
}
