package app.changepassword.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.home.LiveDataCallback
import app.network.AuthApiClient
import com.talvatec.data.MainModel

/**
 * View model of the change-password screen: sends the user's current and new password to the
 * server. The LiveData gets the server's answer, or a failed answer carrying the reason when no
 * answer came.
 */
class ChangePasswordViewModel : ViewModel() {

    fun changePassword(appUserId: Int, oldPassword: String, newPassword: String): LiveData<MainModel?> {
        val answer = MutableLiveData<MainModel?>()
        AuthApiClient.instance?.webService?.changePassword(appUserId, oldPassword, newPassword)
            ?.enqueue(LiveDataCallback(answer))
        return answer
    }
}
