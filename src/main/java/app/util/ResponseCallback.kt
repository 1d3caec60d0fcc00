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
        if (response.isSuccessful && body != null) {
            onErrorResponse(body)
            return
        }
        val model = try {
            response.errorBody()?.string()?.let { Gson().fromJson(it, MainModel::class.java) }
        } catch (e: Exception) {
            null
        } ?: MainModel().also {
            it.status = "Fail"
            it.errorCode = response.code()
            it.errorText = response.message()
        }
        onSuccessResponse(model)
    }

    override fun onFailure(call: Call<MainModel>, t: Throwable) {
        showErrorMessage(t.message)
    }
}
