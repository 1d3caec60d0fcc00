package app.callbacks

import app.util.AppUtils
import com.microsoft.aad.adal.ADALError
import com.microsoft.aad.adal.Logger

/**
 * Receives the sign-in library's log lines (registered by WelcomeActivity, kind 9, with the screen
 * as target) and writes them to the app's log: errors as errors, the rest as debug lines.
 */
class ExternalLoggerCallback(val kind: Int, val target: Any) : Logger.ILogger {

    override fun Log(
        tag: String?, message: String?, additionalMessage: String?, level: Logger.LogLevel?, errorCode: ADALError?
    ) {
        val text = listOfNotNull(message, additionalMessage, errorCode?.name).joinToString(" ")
        if (level == Logger.LogLevel.Error) {
            AppUtils.logError(tag.orEmpty(), text)
        } else {
            AppUtils.logDebug(tag.orEmpty(), text)
        }
    }
}
