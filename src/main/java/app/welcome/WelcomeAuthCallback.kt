/*
 * Receives the result of the token request that AuthResultHandler starts. A valid result is stored
 * on the activity and saved as a preference. It is then turned into a bearer header, and the Graph
 * call is posted with the shared loading dialog showing. Failures are handled by ADAL error code:
 * cancellation shows a toast, a missing token sends a retry message to the activity's handler, and
 * doze or standby is only logged. Both paths end by clearing requestInProgress so
 * AuthResultHandler accepts the next message.
 */
package app.welcome

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.microsoft.aad.adal.ADALError
import com.microsoft.aad.adal.AuthenticationCallback
import com.microsoft.aad.adal.AuthenticationException
import com.microsoft.aad.adal.AuthenticationResult

class WelcomeAuthCallback(private val activity: WelcomeActivity) : AuthenticationCallback<AuthenticationResult?> {
    override fun onSuccess(result: AuthenticationResult?) {
        // A missing token or a status other than Succeeded is rejected with a log entry, and the
        // in-progress flag is cleared.
        if (result == null || TextUtils.isEmpty(result.accessToken) ||
            result.status !== AuthenticationResult.AuthenticationStatus.Succeeded
        ) {
            AppUtils.logError(activity.loginTitle, "Authentication Result is invalid")
            activity.requestInProgress.set(false)
            return
        }
        AppUtils.logDebug(activity.loginTitle, "Successfully authenticated")
        AppUtils.logDebug(activity.loginTitle, "ID Token: [redacted]")
        activity.mAuthResult = result
        // The access token is persisted before the Graph call, so the saved preference holds the
        // latest token even if that call fails.
        AppUtils.savePreference(activity.thisActivity, AppConstants.PREF_ACCESS_TOKEN, activity.mAuthResult!!.accessToken)
        val headers: MutableMap<String, String> =
            HashMap()
        // For a token "abc" the header value is "Bearer abc".
        headers["Authorization"] = "Bearer " + activity.mAuthResult!!.accessToken
        // The loading dialog manager is a shared instance created on first use and reused
        // afterwards.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        val manager = LoadingDialogManager.instance
        manager?.show(activity.thisActivity)
        // callGraphAPI is posted to the main looper rather than called directly, so it runs on the
        // main thread.
        Handler(Looper.getMainLooper()).post {
            activity.callGraphAPI(headers)
        }
        activity.requestInProgress.set(false)
    }

    override fun onError(exception: Exception) {
        AppUtils.logError(activity.loginTitle, "Authentication failed: $exception")
        // Exceptions that are not AuthenticationException are only logged before the flag is
        // cleared.
        if (exception is AuthenticationException) {
            val authException =
                exception
            val logTag = activity.loginTitle
            if (authException.code === ADALError.AUTH_FAILED_CANCELLED) {
                val httpResponse = authException.serviceStatusCode
                // A status from 200 through 300 inclusive skips the header walk. For example, 0 or
                // 401 falls outside that range and the headers are read.
                if (httpResponse < 200 || httpResponse > 300) {
                    val body = authException.httpResponseHeaders
                    if (body != null) {
                        // the response headers are walked but not logged
                        for ((_, value) in body) {
                            value.toString()
                        }
                    }
                }
                // The toast and log run for every cancellation, whatever the HTTP status.
                AppUtils.showToast(activity.thisActivity, "Authentication Failed")
                AppUtils.logError(logTag, "The user cancelled the authorization request")
            } else if (authException.code === ADALError.AUTH_FAILED_NO_TOKEN) {
                //retry
                if (activity.handler != null) activity.handler!!.sendEmptyMessage(activity.messageRetry)
            } else if (authException.code ===
                ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION
            ) {
                // In doze or standby no retry is sent; the error is only logged.
                AppUtils.logError(logTag, "Device is in doze mode or the app is in standby mode")
            }
        }
        // Cleared for every exception type. A retry message already sent above is then accepted by
        // AuthResultHandler when it is handled.
        activity.requestInProgress.set(false)
    }
}
