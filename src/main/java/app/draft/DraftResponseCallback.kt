/*
 * Reports a draft request's outcome by filling one shared DataWrapper and posting it to the live
 * data. Success stores the cast response in data. A cancelled or failed request clears data and
 * stores the message.
 */
package app.draft

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData

class DraftResponseCallback(
    private val result: DataWrapper<DraftResponseModel>,
    private val liveData: MutableLiveData<DataWrapper<DraftResponseModel>>
) : ApiResponseCallback(1) {

    public override fun onCaptureResponse(response: ResponseModelCapture) {
        result.data = response as DraftResponseModel
        // The same wrapper instance is posted on every call rather than a fresh one.
        liveData.value = result
    }

    /**
     * An error status leaves the wrapper untouched and posts nothing.
     */
    public override fun onErrorStatus() {
    }

    public override fun onErrorWithCancel(strError: String, isServerError: Boolean) {
        result.message = strError
        result.data = null
        liveData.value = result
    }

    // Variant 1 reports through onCaptureResponse, onErrorStatus and onErrorWithCancel only; the
    // variant-0 callbacks are never called.
    override fun onDataResponse(response: ResponseModelData) {}

    override fun onError(errorMessage: String) {}

    override fun onTokenExpired() {}
}
