/*
 * Turns a repetitive file-upload response into updates of one DataWrapper, which it pushes into a
 * LiveData. A success stores the response and clears the message and the cancel flag. An error
 * with cancel info clears the data and stores the message and the flag.
 */
package app.questions

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData
import com.talvatec.data.UploadFileResponseModel

class RepetitiveUploadCallback(
    private val wrapper: DataWrapper<UploadFileResponseModel>,
    private val liveData: MutableLiveData<DataWrapper<UploadFileResponseModel>>
) : ApiResponseCallback(1) {

    override fun onCaptureResponse(response: ResponseModelCapture) {
        wrapper.data = response as UploadFileResponseModel?
        wrapper.message = null
        wrapper.isCancelRequest = false
        // The same wrapper instance is pushed every time, and setValue must be called on the main
        // thread.
        liveData.value = wrapper
    }

    override fun onErrorWithCancel(message: String, cancel: Boolean) {
        wrapper.message = message
        wrapper.data = null
        wrapper.isCancelRequest = cancel
        liveData.value = wrapper
    }

    override fun onErrorStatus() {}

    // Variant 1 reports through onCaptureResponse, onErrorStatus and onErrorWithCancel only; the
    // variant-0 callbacks are never called.
    override fun onDataResponse(response: ResponseModelData) {}

    override fun onError(errorMessage: String) {}

    override fun onTokenExpired() {}
}
