/*
 * Provides one shared Retrofit service for WebServiceAPI over OkHttp and caches it together with
 * the base URL it was built for. Each read of api compares that URL with the current
 * AppConstants.BASE_URL. When they differ, or nothing is cached yet, it builds a new client and
 * service that replace both cached fields.
 */
package app.network

import app.util.AppConstants
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    private var service: WebServiceAPI? = null
    private var serviceUrl: String? = null

    /**
     * Built on first access at AppConstants.BASE_URL; later reads reuse the same client and
     * service until that address changes.
     */
    val api: WebServiceAPI get() {
        val baseUrl = AppConstants.BASE_URL
        service?.let { if (serviceUrl == baseUrl) return it }
        // Uses the platform's default certificate and hostname checks
        val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        okHttpBuilder.apply {
            interceptors().add(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
            )
            // Interceptors run in the order they are added: first the logging interceptor, which
            // logs nothing at level NONE, then the header-adding MultipartInterceptor.
            interceptors().add(MultipartInterceptor())
            // A read may wait up to five minutes, while a connection attempt may take up to one
            // minute.
            readTimeout(300, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)
        }
        val built = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpBuilder
                        .build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WebServiceAPI::class.java)
        service = built
        serviceUrl = baseUrl
        return built
    }
}
