package app.network

import app.util.AppConstants
import app.util.AppUtils
import app.upload.c0_2
import app.upload.s_2
import app.upload.x_2
import od.f_2

class AuthInterceptor: s_2 {

    override fun a(chain: f_2): c0_2 {
        val originalRequest = chain.e
        var isAuthorizeNotRequired = false

        val requestHeaderNames = originalRequest.c

        // Authorization is skipped only when the request carries an "isAuthorizeNotRequired"
        // header whose value is exactly "true".
        if (requestHeaderNames.b("isAuthorizeNotRequired").equals("true")) {
            isAuthorizeNotRequired = true
        }


        // Requires Initializer.init to have run first, since appContext is null until then.
        val sessionToken = AppUtils.getPreference(ApiClient2.appContext!!, AppConstants.PREF_ACCESS_TOKEN, "") as String
        val builder: x_2.a_2
        val builder2: x_2.a_2
        val originalBody = originalRequest.d_3
        val originalMethod = originalRequest.b_4

        // An empty stored token takes the same path as the opt-out header, so no Authorization
        // header is sent.
        if (sessionToken.isNotEmpty() && !isAuthorizeNotRequired) {
            // Create a new request and modify it accordingly using the Request.Builder object
            builder = x_2.a_2(originalRequest)
            builder.b("Authorization", "Bearer " + (AppUtils.getPreference(ApiClient2.appContext!!, AppConstants.PREF_ACCESS_TOKEN, "") as String))
            builder.c(originalMethod, originalBody)
            val updatedRequest = builder.a()
            return chain.c(updatedRequest)
        } else {
            builder2 = x_2.a_2(originalRequest)
            builder2.c(originalMethod, originalBody)
            val updatedRequest = builder2.a()
            return chain.c(updatedRequest)
        }
    }


}
