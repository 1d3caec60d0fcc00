package app.network

import app.util.AppConstants
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * Built once on first access; later reads reuse the same client and service.
     */
    val api: WebServiceAPI by lazy {
        // Uses the platform's default certificate and hostname checks
        val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        okHttpBuilder.apply {
            // Level NONE logs nothing.
            interceptors().add(
                HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)
            )
            interceptors().add(MultipartInterceptor())
            // Reads may wait up to 300 seconds; connecting may take up to 60.
            readTimeout(300, TimeUnit.SECONDS)
            connectTimeout(60, TimeUnit.SECONDS)
        }
        Retrofit.Builder()
            .baseUrl(AppConstants.BASE_URL)
            .client(okHttpBuilder
                        .build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WebServiceAPI::class.java)
    }
}
