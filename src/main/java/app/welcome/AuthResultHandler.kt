/*
 * Turns Looper messages into interactive ADAL token requests. The ok and retry message codes each
 * start acquireToken with PromptBehavior.Always and a new WelcomeAuthCallback. That callback
 * clears requestInProgress on both success and error, which frees the handler for the next
 * message.
 */
package app.welcome

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.microsoft.aad.adal.PromptBehavior

/**
 * Starts an interactive token request for sign-in and retry messages, one request at a time.
 */
class AuthResultHandler(
    private val activity: WelcomeActivity,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        // compareAndSet claims the shared flag atomically, so a message that arrives while a
        // request is running is dropped, not queued.
        if (activity.requestInProgress.compareAndSet(false, true)) {
            if (msg.what == activity.messageOk) {
                activity.authContext!!.acquireToken(
                    activity.thisActivity,
                    activity.graphUrl,
                    activity.clientId,
                    activity.redirectUri,
                    PromptBehavior.Always,
                    WelcomeAuthCallback(activity)
                )
            } else if (msg.what == activity.messageRetry) {
                activity.authContext!!.acquireToken(
                    activity.thisActivity,
                    activity.graphUrl,
                    activity.clientId,
                    activity.redirectUri,
                    PromptBehavior.Always,
                    WelcomeAuthCallback(activity)
                )
            }
        }
    }
}
