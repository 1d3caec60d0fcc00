/*
 * Each call makes its own MutableLiveData, enqueues one Retrofit call and returns the LiveData
 * before any answer arrives. When AuthApiClient.instance or its webService is null, nothing is
 * enqueued and the returned LiveData never emits. The login, password and token calls all go
 * through answerOf and LiveDataCallback. getSettings and updateUserData use their own callbacks,
 * so each builds its own fallback value.
 */
package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.AuthApiClient
import app.util.AppConstants
import app.home.LiveDataCallback
import app.util.AppUtils
import com.talvatec.data.LoginRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModelData
import com.talvatec.data.SettingModel
import com.talvatec.data.UserDataModel
import com.talvatec.data.UserTokenDetailRequestModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sign-in calls of the login, splash, welcome and password screens. Each returns at once; the
 * LiveData gets the server's answer, or a failed answer carrying the reason when no answer came.
 */
class LoginViewModel : ViewModel() {

    fun getSettings(): LiveData<List<SettingModel>> {
        val settings = MutableLiveData<List<SettingModel>>()
        AuthApiClient.instance?.webService?.getSettings()?.enqueue(object : Callback<List<SettingModel>> {
            override fun onResponse(call: Call<List<SettingModel>>, response: Response<List<SettingModel>>) {
                // A response without a body counts the same as a network failure: both give an
                // empty list, so observers cannot tell "no settings" from a failed request.
                settings.value = response.body() ?: emptyList()
            }

            override fun onFailure(call: Call<List<SettingModel>>, t: Throwable) {
                settings.value = emptyList()
            }
        })
        return settings
    }

    fun login(model: LoginRequestModel): LiveData<MainModel?> =
        answerOf(AuthApiClient.instance?.webService?.login(model))

    fun loginAppTseboUser(model: LoginRequestModel): LiveData<MainModel?> =
        answerOf(AuthApiClient.instance?.webService?.loginAppTseboUser(model))

    fun forgotPassword(email: String, userName: String, isForgot: Boolean): LiveData<MainModel?> =
        answerOf(AuthApiClient.instance?.webService?.forgotPassword(email, userName, isForgot))

    fun setUserTokenDetails(model: UserTokenDetailRequestModel): LiveData<MainModel?> =
        answerOf(AuthApiClient.instance?.webService?.setUserTokenDetail(model))

    /** The answer carries only the status, so it comes as ResponseModelData (what the login observers read). */
    fun updateUserData(model: UserDataModel): LiveData<ResponseModelData?> {
        val answer = MutableLiveData<ResponseModelData?>()
        AuthApiClient.instance?.webService?.updateUserData(model)?.enqueue(object : Callback<ResponseModelData> {
            override fun onResponse(call: Call<ResponseModelData>, response: Response<ResponseModelData>) {
                // With no body, a failed answer is built from the HTTP status; for example, a 401
                // reply gives FAIL_STATUS, code 401 and the response's message.
                answer.value = response.body() ?: ResponseModelData(AppConstants.FAIL_STATUS, response.code(), response.message())
            }

            override fun onFailure(call: Call<ResponseModelData>, t: Throwable) {
                // A transport failure has no HTTP code, so the code is 0 and the text comes from
                // AppUtils.getErrorMessage.
                answer.value = ResponseModelData(AppConstants.FAIL_STATUS, 0, AppUtils.getErrorMessage(t))
            }
        })
        return answer
    }

    private fun answerOf(call: Call<out MainModel?>?): LiveData<MainModel?> {
        val answer = MutableLiveData<MainModel?>()
        // The unchecked cast only widens Call<out MainModel?> to Call<MainModel> so that
        // LiveDataCallback can be attached. A null call enqueues nothing.
        @Suppress("UNCHECKED_CAST")
        (call as Call<MainModel>?)?.enqueue(LiveDataCallback(answer))
        return answer
    }
}
