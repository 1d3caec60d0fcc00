/*
 * Adds a bearer Authorization header, taken from the stored access token, to each outgoing
 * request. The header is skipped when no token is stored or when the request carries the header
 * isAuthorizeNotRequired with value "true". The stored token is read through
 * AuthApiClient.appContext, so AuthApiClient's init must have run first.
 */
package app.network

import app.util.AppConstants
import app.util.AppUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        var isAuthorizeNotRequired = false

        val requestHeaderNames = originalRequest.headers

        // An absent header gives null, and Kotlin's nullable equals returns false for it. The
        // marker header itself is not removed and is still sent.
        if (requestHeaderNames["isAuthorizeNotRequired"].equals("true")) {
            isAuthorizeNotRequired = true
        }


        val sessionToken = AppUtils.getPreference(AuthApiClient.appContext!!, AppConstants.PREF_ACCESS_TOKEN, "") as String
        val builder: Request.Builder
        val builder2: Request.Builder
        val originalBody = originalRequest.body
        val originalMethod = originalRequest.method

        if (sessionToken.isNotEmpty() && !isAuthorizeNotRequired) {
            // Create a new request and modify it accordingly using the Request.Builder object
            builder = originalRequest.newBuilder()
            // header() replaces any Authorization value the request already had.
            builder.header("Authorization", "Bearer " + (AppUtils.getPreference(AuthApiClient.appContext!!, AppConstants.PREF_ACCESS_TOKEN, "") as String))
            builder.method(originalMethod, originalBody)
            val updatedRequest = builder.build()
            return chain.proceed(updatedRequest)
        } else {
            // Without a token, or when the request opts out, it goes through with its method and
            // body unchanged.
            builder2 = originalRequest.newBuilder()
            builder2.method(originalMethod, originalBody)
            val updatedRequest = builder2.build()
            return chain.proceed(updatedRequest)
        }
    }


}
