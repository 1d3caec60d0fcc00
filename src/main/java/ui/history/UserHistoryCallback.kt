/*
 * Sends the outcome of a user-history request to observers by filling a shared DataWrapper and
 * setting it on a MutableLiveData. Success stores the response cast to
 * ReadUserHistoryResponseModel. A cancelling error keeps its message and sets the data to null.
 * Every update reuses one wrapper object.
 */
package ui.history

import androidx.lifecycle.MutableLiveData
import app.network.ApiResponseCallback
import com.talvatec.data.DataWrapper
import com.talvatec.data.ReadUserHistoryResponseModel
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData

class UserHistoryCallback
(
 val wrapper: DataWrapper<ReadUserHistoryResponseModel>,
 val liveData: MutableLiveData<DataWrapper<ReadUserHistoryResponseModel>>

) : ApiResponseCallback(1)
{

    override fun onErrorStatus() {}

    override fun onErrorWithCancel(message: String, shouldCancel: Boolean) {
        wrapper.message = message
        wrapper.data = null
        // LiveData.setValue requires the main thread, so this must be called from it.
        liveData.value = wrapper
    }

    override fun onCaptureResponse(capture: ResponseModelCapture) {
        // A capture that is not a ReadUserHistoryResponseModel throws ClassCastException.
        val response: ReadUserHistoryResponseModel = capture as ReadUserHistoryResponseModel
        wrapper.data = response
        liveData.value = wrapper
    }

    // Variant 1 reports through onCaptureResponse, onErrorStatus and onErrorWithCancel only; the
    // variant-0 callbacks are never called.
    override fun onDataResponse(response: ResponseModelData) {}

    override fun onError(errorMessage: String) {}

    override fun onTokenExpired() {}
}
