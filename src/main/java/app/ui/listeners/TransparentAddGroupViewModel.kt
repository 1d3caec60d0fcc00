package app.ui.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient2
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.MainModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * View model of the add-group screens: loads a contact group's questions and answers, and sends a
 * new or edited group with its media. Each LiveData gets the server's answer, or a failed answer
 * carrying the reason when no answer came.
 */
class TransparentAddGroupViewModel : ViewModel() {

    /** The group form's questions; masterId is the group being edited (0 for a new group). */
    fun loadGroupDetails(contactFormId: Int, userType: Int, masterId: Int): LiveData<MainModel?> =
        enqueue(ApiClient2.instance?.webService?.getContactGroupDetails(contactFormId, userType, masterId))

    /** Sends the group: the text parts in the server's order, then one part per media file. */
    fun createGroup(
        userId: RequestBody, userType: RequestBody, contactFormId: RequestBody, groupId: RequestBody,
        data: RequestBody, masterId: RequestBody, addOns: RequestBody, contactIds: RequestBody,
        contactFilter: RequestBody, isNewClient: RequestBody, removedContactIds: RequestBody,
        isUpdateAlreadyClient: RequestBody, files: List<MultipartBody.Part>
    ): LiveData<MainModel?> = enqueue(
        ApiClient2.instance?.webService?.setContactGroup(
            userId, userType, contactFormId, groupId, data, masterId, addOns, contactIds,
            contactFilter, isNewClient, removedContactIds, isUpdateAlreadyClient, files
        )
    )

    private fun enqueue(call: Call<MainModel>?): LiveData<MainModel?> {
        val answer = MutableLiveData<MainModel?>()
        call?.enqueue(object : Callback<MainModel> {
            override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
                answer.value = response.body() ?: failure(response.message())
            }

            override fun onFailure(call: Call<MainModel>, t: Throwable) {
                answer.value = failure(AppUtils.getErrorMessage(t))
            }
        })
        return answer
    }

    private fun failure(reason: String) = MainModel().apply {
        status = AppConstants.FAIL_STATUS
        errorText = reason
    }
}
