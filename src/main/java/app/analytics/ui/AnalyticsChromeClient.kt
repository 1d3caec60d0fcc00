/*
 * Closes the detail screen's loading dialog once the WebView reports the page fully loaded. It
 * creates the shared LoadingDialogManager instance first if none exists.
 */
package app.analytics.ui

import android.webkit.WebChromeClient
import android.webkit.WebView
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity

class AnalyticsChromeClient(
    private val activity: AnalyticsDetailActivity
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Progress runs from 0 to 100, so this fires only when loading has finished.
        if (newProgress >= 100) {
            // Hide loading dialog
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismiss(this.activity)
        }
    }
}
