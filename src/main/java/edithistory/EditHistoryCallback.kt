package edithistory

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.EditHistoryResponseModel
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData

/**
 * Answer of the edit-history request: the same wrapper is posted to liveData with the result on
 * success, or with the message (and no data) on an error.
 */
class EditHistoryCallback(
    val wrapper: DataWrapper<EditHistoryResponseModel>,
    val liveData: MutableLiveData<DataWrapper<EditHistoryResponseModel>>
) : ApiResponseCallback(1) {

    override fun onCaptureResponse(capture: ResponseModelCapture) {
        wrapper.data = capture as EditHistoryResponseModel
        liveData.value = wrapper
    }

    override fun onErrorStatus() {}

    override fun onErrorWithCancel(message: String, shouldCancel: Boolean) {
        wrapper.message = message
        wrapper.data = null
        liveData.value = wrapper
    }

    // Variant 1 reports through onCaptureResponse, onErrorStatus and onErrorWithCancel only.
    override fun onDataResponse(response: ResponseModelData) {}

    override fun onError(errorMessage: String) {}

    override fun onTokenExpired() {}
}
