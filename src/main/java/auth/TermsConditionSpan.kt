package auth

import android.app.Dialog
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.AppConstants
import app.util.AppUtils
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.talvatec.mia.R

/**
 * The "Terms & Privacy" link in the login screen's terms text: shows the terms page, whose address
 * the splash screen saved from the app settings (TERMS_URL), in the terms dialog.
 */
class TermsConditionSpan(private val activity: LoginActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_termsandcondition)
        val webView = dialog.findViewById<WebView>(R.id.termscondtiondialog_webview)
        webView.webViewClient = WebViewClient()
        webView.loadUrl(AppUtils.getPreference(activity, AppConstants.TERMS_URL, "") as String)
        dialog.show()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
