package auth

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.app.magnitudegoldkotlin.ui.login.LoginActivity

/**
 * The "forgot my password" link in the login screen's terms text: opens the same forgot-password
 * dialog as the screen's forgot-password button.
 */
class ForgotPasswordSpan(private val activity: LoginActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.onClick(activity.binding.textView2)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
