/*
 * Checks the dialog's inputs in a fixed order and stops with an alert at the first one that fails:
 * e-mail, then user name, then network. Only when all three pass does it show the loader, call the
 * view model's forgotPassword and observe the result, which closes the loader and the dialog and
 * shows the outcome.
 */
package auth

import android.app.Dialog
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import app.util.AppConstants
import app.util.AppUtils
import app.util.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.talvatec.data.MainModel
import com.talvatec.mia.R

/**
 * OK of the login screen's forgot-password dialog: checks the e-mail address (and the user name
 * when the dialog shows it), asks the server to send a new password, then tells the user.
 */
class ForgotPasswordClickListener(
    private val editEmail: AppCompatEditText,
    private val activity: LoginActivity,
    private val editUserName: AppCompatEditText,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Both inputs are trimmed, so spaces around the address or name neither fail the checks
        // nor reach the server.
        val email = editEmail.text.toString().trim()
        val userName = editUserName.text.toString().trim()
        val title = activity.getString(R.string.app_name)
        if (!AppUtils.isValidEmail(email)) {
            AppUtils.showAlertDialog(AppConstants.DIALOG_ALERT, activity, null, title,
                activity.getString(R.string.msg_Please_enter) + " " + activity.getString(R.string.contactus_pleaseEnterValidEmail), false)
            return
        }
        // The user name is required only when the screen signs in by user name; for e-mail sign-in
        // an empty name passes.
        if (activity.usernameLogin && userName.isEmpty()) {
            AppUtils.showAlertDialog(AppConstants.DIALOG_ALERT, activity, null, title,
                activity.getString(R.string.msg_Please_enter) + " " + activity.getString(R.string.login_username) + ".", false)
            return
        }
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showAlertDialog(AppConstants.DIALOG_ALERT, activity, null, title,
                activity.getString(R.string.msg_internet_unavailable_msg), false)
            return
        }
        LoadingDialogManager.instance?.show(activity)
        // The last argument becomes the IsForgot query flag: true for e-mail sign-in and false for
        // user-name sign-in.
        activity.viewModel?.forgotPassword(email, userName, !activity.usernameLogin)
            ?.observe(activity, Observer<MainModel?> { model ->
                LoadingDialogManager.instance?.dismiss(activity)
                dialog.dismiss()
                // Only the exact status "Success" counts as success. On failure the server's
                // errorText is shown, and a null model or a missing text falls back to the
                // no-internet message.
                val message = if (model?.status == "Success")
                    activity.getString(R.string.forgot_successMsg)
                else model?.errorText ?: activity.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showAlertDialog(AppConstants.DIALOG_ALERT, activity, null, title, message, false)
            })
    }
}
