/*
 * Responds to OkHttp authentication challenges by refreshing the stored tokens. It reads the
 * current access token, refresh token and token id from preferences and sends a synchronous
 * refresh call. When that call succeeds, it saves the new tokens and retries the request with a
 * Bearer header. Returning null instead tells OkHttp to give up and deliver the failed response.
 */
package app.network

import android.content.Context
import app.util.AppConstants
import app.util.AppUtils
import com.talvatec.data.RefreshTokenRequestModel
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(context: Context) : Authenticator {

    private val appContext =context.applicationContext

    /**
     * runBlocking blocks the OkHttp thread that is handling the challenge until the refresh
     * finishes.
     */
    override fun authenticate(route: Route?, response: Response): Request? = runBlocking {



        val  refreshTokenRequestModel  = RefreshTokenRequestModel()
        val KEY_ACCESS_TOKEN = AppConstants.ACCESS_TOKEN_KEY
        val KEY_REFRESH_TOKEN = AppConstants.REFRESH_TOKEN_KEY
        val tokenId = AppUtils.getStringPreference(appContext,
                                                   AppConstants.TOKEN_ID_KEY
        )

        refreshTokenRequestModel.apply {
            access_Token=AppUtils.getPreference(appContext,
                                                KEY_ACCESS_TOKEN,
                                                ""
            ) as String
            refresh_Token=AppUtils.getPreference(appContext,
                                                        KEY_REFRESH_TOKEN,
                                                        ""
            ) as String
            IMEID= AppUtils.getAndroidId(appContext)
            deviceType=AppConstants.DEVICE_TYPE
            this.tokenId=tokenId
        }

        var success = false
        // execute() runs synchronously, and the result is null when AuthApiClient or its
        // webService is missing, which counts as a failed refresh.
        val refreshRespons= AuthApiClient.instance?.webService?.refreshToken(refreshTokenRequestModel)?.execute()
        if(refreshRespons!=null && refreshRespons.isSuccessful){
            val list=refreshRespons.body()
            if(!list.isNullOrEmpty()){
                val refreshToken=list[0]
                // A refresh is accepted only if the first list element's Status differs from
                // ERROR_STATUS, ignoring case, and its ErrorCode is 0.
                if(!refreshToken.Status.equals(
                                                             AppConstants.ERROR_STATUS,
                                                             true
                    ) && refreshToken.ErrorCode == 0){
                    // Each token is saved only when it is present. A missing one keeps its old
                    // stored value, yet success is still set.
                    refreshToken.UserToken?.Access_Token?.let {
                        AppUtils.savePreference(appContext,
                                                KEY_ACCESS_TOKEN,
                                                it
                        )
                    }
                    refreshToken.UserToken?.Refresh_Token?.let {
                        AppUtils.savePreference(appContext,
                                                KEY_REFRESH_TOKEN,
                                                it
                        )
                    }
                    success=true
                }
            }
        }
        if(success){
            val builder = response.request.newBuilder()
            // The token is re-read from preferences, so the retry carries the newly saved token,
            // or the old one if none was returned.
            val token=AppUtils.getPreference(appContext,
                                             KEY_ACCESS_TOKEN,""
            ) as String
                // header() replaces any existing Authorization value instead of adding a second
                // one.
                builder.header("Authorization", "Bearer ".plus(token))
            builder.build()
        }else{
            null
        }
    }
}
