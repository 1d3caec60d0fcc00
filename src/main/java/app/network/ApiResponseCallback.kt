/*
 * Turns Retrofit callbacks into app-level events, and the integer variant picks one of two
 * behaviours. onResponse uses parseResponse to read either the body or the error body. It then
 * checks the status code inside the parsed model with isErrorStatus and calls a success hook or an
 * error hook. onFailure uses isNetworkError to pick one of two fixed messages. Variant 0 parses
 * ResponseModel from object-shaped JSON, and any other variant parses ResponseModelCapture from
 * array-shaped JSON. Subclasses supply the six abstract hooks.
 */
package app.network

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonParseException
import com.talvatec.data.ResponseModel
import com.talvatec.data.ResponseModelCapture
import com.talvatec.data.ResponseModelData
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response

abstract class ApiResponseCallback(val variant: Int) : Callback<Any?> {

    /**
     * Variant 0 only ever calls onDataResponse, onError and onTokenExpired, and any other variant
     * only calls onCaptureResponse, onErrorStatus and onErrorWithCancel.
     */
    abstract fun onDataResponse(response: ResponseModelData)
    abstract fun onCaptureResponse(response: ResponseModelCapture)

    abstract fun onError(errorMessage: String)
    abstract fun onTokenExpired()
    abstract fun onErrorStatus()
    abstract fun onErrorWithCancel(errorMessage: String, isCancelled: Boolean)

    /**
     * Variant 0 treats only 200 as success, while other variants also accept 0, so a status of 0
     * reaches the success hook for them.
     */
    fun isErrorStatus(code: Int): Boolean = when (variant) {
        0 -> code != 200
        else -> code != 0
                && code != 200
    }

    /**
     * Both branches test the same types, and ConnectException, UnknownHostException and
     * SocketTimeoutException are all IOException subclasses, so any IOException counts as a
     * network error.
     */
    fun isNetworkError(t: Throwable): Boolean = when (variant) {
        0 -> t is ConnectException
                || t is UnknownHostException
                || t is SocketTimeoutException
                || t is IOException
        else -> t is ConnectException
                || t is UnknownHostException
                || t is SocketTimeoutException
                || t is IOException
    }

    /**
     * Variants other than 0 also pass call.isCanceled, so a call cancelled on purpose still
     * reaches onErrorWithCancel with the same messages.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (variant) {
            0 -> if (isNetworkError(t)) {
                onError("Due to network connection error we\\'re having trouble.")
            } else {
                onError("Something went wrong. Please try again")
            }

            else -> if (isNetworkError(t)) {
                onErrorWithCancel(
                    "Due to network connection error we\\'re having trouble.", call.isCanceled
                )
            } else {
                onErrorWithCancel(
                    "Something went wrong. Please try again",
                    call.isCanceled
                )
            }
        }
    }

    /**
     * Fallback JSON used when the body is missing or the error body can't be converted
     */
    fun fallbackJson(): String = when (variant) {
        0 -> "\n{\n  \"Status\": true,\n  \"code\": 0,\n  \"Message\": \"Due to network connection error we\\'re having trouble\",\n  \"MemberLeaveListResultModel\": {\n  \n  }\n}"

        else -> "[\n  {\n    \"Status\": true,\n    \"StatusCode\": 0,\n    \"Message\": \"Due to network connection error we\\'re having trouble\",\n    \"MemberLeaveListResultModel\": {\n      \n    }\n  }\n]"
    }

    /** The one object of the fallback JSON array, parsed as c. */
    private fun fallbackObject(c: Class<*>): Any? =
        GsonBuilder().create().fromJson(GsonBuilder().create().fromJson(fallbackJson(), JsonArray::class.java)[0], c)

    /**
     * A 2xx response returns the body, or the fallback JSON parsed as c when the body is null (for
     * variants other than 0, the array's one object). Any other code converts the error body with
     * Retrofit's converter for c, and uses the same fallback if conversion throws IOException or
     * JsonParseException.
     */
    fun parseResponse(response: Response<Any?>, c: Class<*>): Any? = when (variant) {
        // The status range here is the HTTP code, unlike isErrorStatus, which later checks the
        // code inside the parsed model.
        0 -> when {
            response.code() in 200..299 -> response.body() ?: GsonBuilder().create()
                .fromJson(fallbackJson(), c)

            else -> {

                // Parse errorBody with the converter for the given model class
                var errorBody: Any?
                val converter: Converter<ResponseBody, Any> = AuthApiClient.instance!!.retrofit!!
                    .responseBodyConverter<Any>(c, arrayOfNulls<Annotation>(0))
                // Only IOException and JsonParseException lead to the fallback, and any other
                // exception from convert propagates to the caller.
                try {
                    errorBody = converter.convert(response.errorBody()!!)

                } catch (e: IOException) {
                    e.printStackTrace()
                    errorBody = GsonBuilder().create().fromJson(fallbackJson(), c)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    errorBody = GsonBuilder().create().fromJson(fallbackJson(), c)
                }
                errorBody
            }
        }

        else -> when {
            // The fallback for these variants is an array, so fallbackObject takes its first
            // element, whereas variant 0 parses its object JSON directly.
            response.code() in 200..299 -> response.body() ?: fallbackObject(c)

            else -> {

                // Parse errorBody with the converter for the given model class
                var errorBody: Any?
                val converter: Converter<ResponseBody, Any>? = AuthApiClient.instance?.retrofit
                    ?.responseBodyConverter<Any>(c, arrayOfNulls<Annotation>(0))
                try {
                    errorBody = converter?.convert(response.errorBody()!!)

                } catch (e: IOException) {
                    e.printStackTrace()
                    errorBody = fallbackObject(c)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    errorBody = fallbackObject(c)
                }
                errorBody
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (variant) {
            0 -> {
                // The status comes from the parsed model, whether that is the body, the error body
                // or the fallback, not from the HTTP code.
                val responseModel = parseResponse(response, ResponseModel::class.java) as ResponseModelData
                if (isErrorStatus(responseModel.statusCode)) {
                    // Both 400 and 401 call onTokenExpired, and onError still runs afterwards with
                    // the result text, or an empty string when it is null.
                    if (responseModel.statusCode == 401) onTokenExpired()
                    if (responseModel.statusCode == 400) onTokenExpired()
                    onError(responseModel.result ?: "")
                } else {
                    // The success hook receives the raw HTTP body rather than the parsed model.
                    onDataResponse(response.body() as ResponseModelData)
                }
            }

            else -> {
                val responseModel = parseResponse(response, ResponseModelCapture::class.java) as ResponseModelCapture
                if (isErrorStatus(responseModel.statusCode)) {
                    onErrorStatus()
                } else {
                    onCaptureResponse(responseModel)
                }
            }
        }
    }
}
