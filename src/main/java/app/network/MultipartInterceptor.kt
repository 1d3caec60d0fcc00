/*
 * Adds a multipart/form-data Content-Type and a JSON accept header to every request, keeping the
 * original method and body.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class MultipartInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // addHeader appends rather than replaces, so any existing headers of the same name stay on
        // the request.
        val request =
            original.newBuilder().addHeader("Content-Type", "multipart/form-data")
                .addHeader("accept", "application/json").method(original.method, original.body)
                .build()

        return chain.proceed(request)
    }
}
