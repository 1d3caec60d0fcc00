package app.feedback.handlers

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.GetDynamicMessagesResponseModel
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData

class DynamicMessagesCallback(
    val wrapper: DataWrapper<GetDynamicMessagesResponseModel?>,
    val liveData: MutableLiveData<DataWrapper<GetDynamicMessagesResponseModel?>>
) : ApiResponseCallback(1) {
    /**
     * The same wrapper is reused and posted each time. On success only data is replaced, so an
     * earlier message stays set.
     */
    override fun onCaptureResponse(responseModelCapture: ResponseModelCapture) {
        val resp = responseModelCapture as GetDynamicMessagesResponseModel?
        wrapper.data = resp
        liveData.value = wrapper
    }

    /**
     * Clears data and posts the wrapper, so observers learn that this request failed.
     */
    override fun onErrorStatus() {
        wrapper.data = null
        liveData.value = wrapper
    }

    override fun onErrorWithCancel(message: String, cancelled: Boolean) {
        // Data is cleared so observers cannot mistake an earlier result for this error.
        wrapper.message = message
        wrapper.data = null
        liveData.value = wrapper
    }

    // Variant 1 reports through onCaptureResponse, onErrorStatus and onErrorWithCancel only; the
    // variant-0 callbacks are never called.
    override fun onDataResponse(response: ResponseModelData) {}

    override fun onError(errorMessage: String) {}

    override fun onTokenExpired() {}
}
