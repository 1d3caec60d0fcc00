/*
 * Delivers the email history response to observers by storing it in one shared DataWrapper and
 * setting that same wrapper on the LiveData.
 */
package emailhistory

import androidx.lifecycle.MutableLiveData
import com.talvatec.data.DataWrapper
import com.talvatec.data.EmailHistoryResponseModel
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData
import app.network.ApiResponseCallback

class EmailHistoryCallback(val mWrapper: DataWrapper<EmailHistoryResponseModel>, val mResultLiveData: MutableLiveData<DataWrapper<EmailHistoryResponseModel>>) :
    ApiResponseCallback(1) {
    override fun onCaptureResponse(responseModel: ResponseModelCapture) {
        // On success, data is replaced but any message left from an earlier failure stays in the
        // wrapper.
        val model = responseModel as EmailHistoryResponseModel?
        mWrapper.data = model
        mResultLiveData.value = mWrapper
    }

    override fun onErrorStatus() {
    }

    /**
     * On failure, the message is recorded and data is cleared, so observers can tell the cases
     * apart by null data; showDialog is not used.
     */
    override fun onErrorWithCancel(message: String, showDialog: Boolean) {
        mWrapper.message = message
        mWrapper.data = null
        mResultLiveData.value = mWrapper
    }

    // Variant 1 reports through onCaptureResponse, onErrorStatus and onErrorWithCancel only; the
    // variant-0 callbacks are never called.
    override fun onDataResponse(response: ResponseModelData) {}

    override fun onError(errorMessage: String) {}

    override fun onTokenExpired() {}
}
