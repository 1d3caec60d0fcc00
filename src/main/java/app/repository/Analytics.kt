package app.repository

import androidx.lifecycle.MutableLiveData
import app.network.AuthApiClient
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.MainModel

/**
 * Repository of the contact screens (contact search and the default contact). Each call is sent at
 * once through AuthApiClient's web service; the returned LiveData gets the server's answer, or a failed
 * answer carrying the reason when no answer came (no client, no body or a network failure).
 */
class Analytics {

    fun searchContactList(
        groupId: Int, isGroup: Boolean, search: String, page: Int, appUserId: Int, isDefault: Boolean
    ): MutableLiveData<MainModel> = Objects.answerOf(
        AuthApiClient.instance?.webService?.searchContactList(groupId, isGroup, search, page, appUserId, isDefault)
    )

    fun setDefaultContact(model: DefaultContactReqModel): MutableLiveData<MainModel> =
        Objects.answerOf(AuthApiClient.instance?.webService?.setDefaultContact(model))
}
