package app.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.feedback.handlers.ItemAdapterHolder
import app.network.AuthApiClient
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqStatus
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Server calls of the action chat screen. Each returns an empty LiveData at once, filled when the
 * call completes; with no web service nothing is sent and it never emits.
 */
class ActionChatViewModel : ViewModel() {

    /**
     * The status chosen in the status dialog.
     */
    fun updateStatus(model: ModelReqStatus?): MutableLiveData<MainModel> {
        val liveData = MutableLiveData<MainModel>()
        AuthApiClient.instance?.webService?.statusUpdate(model)?.enqueue(ItemAdapterHolder(liveData))
        return liveData
    }

    /**
     * A status saved offline, sent once the screen is back online.
     */
    fun changeStatus(model: ModelReqStatus?): MutableLiveData<MainModel> = updateStatus(model)

    /**
     * Posts one action (message, reminder, mentions and attachment parts) to the report's chat.
     */
    fun setAction(
        totalAttachment: RequestBody, reportId: RequestBody, isOut: RequestBody, appUserId: RequestBody,
        moduleId: RequestBody, conversation: RequestBody, reminderDate: RequestBody, actionDate: RequestBody,
        userList: RequestBody, customer: RequestBody, attachments: List<MultipartBody.Part>
    ): MutableLiveData<MainModel> {
        val liveData = MutableLiveData<MainModel>()
        AuthApiClient.instance?.webService?.setActionChatData(
            totalAttachment, reportId, isOut, appUserId, moduleId, conversation,
            reminderDate, actionDate, userList, customer, attachments
        )?.enqueue(ItemAdapterHolder(liveData))
        return liveData
    }
}
