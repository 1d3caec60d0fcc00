/*
 * Watches link navigation in the analytics WebView. When the requested URL equals the mgurl
 * string, the detail activity closes with a slide-out, and returning false still lets the WebView
 * load every URL.
 */
package app.analytics.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.AppUtils.finishWithSlideOut
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.talvatec.mia.R

class AnalyticsWebViewClient(private val activity: AnalyticsDetailActivity
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        if (request?.url != null && request.url.toString() == activity.getString(R.string.mgurl)) {
            finishWithSlideOut(activity)
        }
        return false
    }
}
