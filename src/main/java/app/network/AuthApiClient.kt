/*
 * Builds one Retrofit client and its WebServiceAPI the first time Initializer.init runs, then
 * shares them through the static instance along with the given Context in appContext. Init must
 * run before instance, webService or appContext is read. The OkHttp client it configures sends
 * each request through AuthInterceptor, which adds the token, and passes authentication challenges
 * to TokenAuthenticator.
 */
package app.network

import android.content.Context
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class AuthApiClient {

    var retrofit: Retrofit? = null
    lateinit var webService : WebServiceAPI

    companion object {


        @JvmField
        var instance: AuthApiClient? = null

        var appContext : Context? = null
    }

    object Initializer {
            fun init(context: Context) {

                // Only the first call builds anything. Later calls keep the first client, even if
                // the context or the base-URL preference has changed since.
                if (instance == null) {
                    instance = AuthApiClient()


                    // Lenient Gson accepts some malformed JSON that strict parsing would reject.
                    val gson = GsonBuilder().setLenient().create()

                    val baseUrl = AppUtils.getPreference(context, AppConstants.PREF_BASE_URL, "") as String
                    val tokenAuthenticator = TokenAuthenticator(context)

                    // An empty base-URL preference falls back to the host's setting mia.server.url,
                    // else to the default host. Otherwise the stored value is used.
                    if(baseUrl.isEmpty()) {
                        instance!!.retrofit = Retrofit.Builder()
                            .baseUrl(System.getProperty("mia.server.url", "https://api.example/"))
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .client(createHttpClient(tokenAuthenticator))
                            .build()
                    } else {
                        var baseUrl = AppUtils.getPreference(context, AppConstants.PREF_BASE_URL, "") as String
                        instance!!.retrofit = Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .client(createHttpClient(tokenAuthenticator))
                            .build()
                    }



                    // webService is lateinit, so reading it before this line completes throws.
                    instance!!.webService = instance!!.retrofit!!.create(WebServiceAPI::class.java)
                    // Set last because AuthInterceptor reads appContext with !!, so any request
                    // made before init finishes fails there.
                    appContext = context
                }
            }

        private fun createHttpClient(authenticator: TokenAuthenticator): OkHttpClient {

            val build = OkHttpClient.Builder()
            // OkHttp calls the authenticator when a response asks for authentication, such as a
            // 401.
            build.authenticator(authenticator)


            // Application interceptors run in the order they are added, so the logger sees the
            // header AuthInterceptor adds. At level NONE it logs nothing.
            build.interceptors().add(AuthInterceptor())

            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.NONE
            build.interceptors().add(logging)

            // Reads may wait up to 300 seconds, while a connection attempt gives up after 30.
            build.readTimeout(300, TimeUnit.SECONDS)
            build.connectTimeout(30, TimeUnit.SECONDS)

            return build.build()

        }
    }
}
