package app.questions

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData
import com.talvatec.data.UploadFileResponseModel

/**
 * Callback when a file upload completes; publishes the result or the error through [liveData].
 */
internal class UploadResponseCallback(
    private val wrapper: DataWrapper<UploadFileResponseModel>,
    private val liveData: MutableLiveData<DataWrapper<UploadFileResponseModel>>
) : ApiResponseCallback(1) {
    override fun onCaptureResponse(capture: ResponseModelCapture) {
        // Throws ClassCastException if the capture is not an UploadFileResponseModel.
        wrapper.data = capture as UploadFileResponseModel
        // postValue may be called from any thread. Several posts made before the main thread runs
        // can collapse into the latest one.
        liveData.postValue(wrapper)
    }

    override fun onErrorWithCancel(message: String, cancelRequest: Boolean) {
        wrapper.message = message
        // The shared wrapper is reused, so data is cleared here to keep observers from seeing the
        // previous upload's result.
        wrapper.data = null
        wrapper.isCancelRequest = cancelRequest
        liveData.postValue(wrapper)
    }

    /**
     * Error status is ignored. Only onErrorWithCancel reports failures.
     */
    override fun onErrorStatus() {}

    // Variant 1 reports through onCaptureResponse, onErrorStatus and onErrorWithCancel only; the
    // variant-0 callbacks are never called.
    override fun onDataResponse(response: ResponseModelData) {}

    override fun onError(errorMessage: String) {}

    override fun onTokenExpired() {}
}
