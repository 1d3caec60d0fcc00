/*
 * Turns the outcome of a draft request into a DraftResponseModel on the live data. A successful
 * response is cast and posted as is. A cancelled or failed request posts a new model whose status
 * is NO_INTERNET and whose errorText holds the message.
 */
package app.draft

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponseCallback
import app.util.AppConstants.NO_INTERNET
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData

class DraftModelCallback(private val liveData: MutableLiveData<DraftResponseModel>) : ApiResponseCallback(1) {

    public override fun onCaptureResponse(response: ResponseModelCapture) {
        liveData.value = response as DraftResponseModel
    }

    /**
     * An error status posts nothing, so observers keep their last value.
     */
    public override fun onErrorStatus() {
    }

    public override fun onErrorWithCancel(strError: String, isServerError: Boolean) {
        val dataModel = DraftResponseModel()
        dataModel.status = NO_INTERNET.toString()
        dataModel.errorText = strError
        liveData.value = dataModel
    }

    // Variant 1 reports through onCaptureResponse, onErrorStatus and onErrorWithCancel only; the
    // variant-0 callbacks are never called.
    override fun onDataResponse(response: ResponseModelData) {}

    override fun onError(errorMessage: String) {}

    override fun onTokenExpired() {}
}
