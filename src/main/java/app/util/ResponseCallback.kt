package app.util

import com.google.gson.Gson
import com.talvatec.data.MainModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback of an operation answering with a MainModel. The receiver checks the server's
 * Status and ErrorCode itself (AppUtils.showServerMessage):
 * - onErrorResponse gets the answer read from a successful HTTP response;
 * - onSuccessResponse gets the answer read from the error body of a failed HTTP response (a model
 *   with Status "Fail" and the HTTP message when that body holds none);
 * - showErrorMessage gets the reason when no answer arrived (no network, timeout).
 */
abstract class ResponseCallback : Callback<MainModel> {

    abstract fun onErrorResponse(model: MainModel)

    abstract fun onSuccessResponse(model: MainModel)

    abstract fun showErrorMessage(message: String?)

    override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
        val body = response.body()
        if (response.isSuccessful && body != null) onErrorResponse(body) else onSuccessResponse(answerOf(response))
    }

    override fun onFailure(call: Call<MainModel>, t: Throwable) {
        showErrorMessage(t.message)
    }

    companion object {
        /**
         * The server's answer: the body, else the answer in the error body of a failed HTTP response
         * (an ended session answers 401 with its ErrorCode), else a failed answer carrying the HTTP
         * status code and message.
         */
        @JvmStatic
        fun answerOf(response: Response<out MainModel?>): MainModel = response.body() ?: try {
            response.errorBody()?.string()?.let { Gson().fromJson(it, MainModel::class.java) }
        } catch (e: Exception) {
            null
        } ?: MainModel().also {
            it.status = AppConstants.FAIL_STATUS
            it.errorCode = response.code()
            it.errorText = response.message()
        }

        /** A failed answer for a call that got none (no network, timeout); its reason shows as an alert. */
        @JvmStatic
        fun failure(reason: String?): MainModel = MainModel().also {
            it.status = AppConstants.FAIL_STATUS
            it.errorText = reason ?: ""
        }
    }
}
