/*
 * Handles the submit button of the forgot-password dialog: it checks the typed email, then, when
 * the network is up, shows the loading dialog and asks the activity's support view model to run
 * forgotPassword with the email, the password and the activity's forgot flag, passing the result
 * to a ResponseHandler bound to the dialog. An invalid email or no network each end in an alert
 * titled with the app name instead.
 */
package app.changepassword.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.draft.ResponseHandler;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity;
import com.talvatec.mia.R;

import login.LoginViewModel;

public final class SubmitPasswordListener implements View.OnClickListener {
    public final Dialog $dialog;
    public final AppCompatEditText $email;
    public final AppCompatEditText $password;
    public final ChangePasswordActivity this$0;

    public SubmitPasswordListener(AppCompatEditText appCompatEditText, ChangePasswordActivity changePasswordActivity, Dialog dialog, AppCompatEditText appCompatEditText2) {
        this.$email = appCompatEditText;
        this.this$0 = changePasswordActivity;
        this.$dialog = dialog;
        this.$password = appCompatEditText2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangePasswordActivity activity = this.this$0;
        Dialog dialog = this.$dialog;
        // String.valueOf turns a null text into the string "null", so validation never receives
        // null.
        String email = String.valueOf(this.$email.getText());
        if (!AppUtils.isValidEmail(email)) {
            String title = activity.getResources().getString(R.string.app_name);
            // Two resource strings joined by one space, the prompt first and the valid-email text
            // second.
            String message = activity.getString(R.string.msg_Please_enter) + " " + activity.getString(R.string.contactus_pleaseEnterValidEmail);
            AppUtils.showAlertDialog(AppConstants.DIALOG_ALERT, activity, null, title, message, false);
        } else {
            // The analytics event is logged only after the email passes validation.
            AppUtils.logEvent(activity, "Change Password", "Forgot Password Submit Click", "OK");
            boolean forgotPasswordFlag = activity.getForgotClicked();
            String password = String.valueOf(this.$password.getText());
            if (AppUtils.isNetworkAvailable(activity)) {
                // the loading dialog is only shown while the activity is still alive
                if (!activity.isFinishing()) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                    if (loadingDialogManager != null) {
                        loadingDialogManager.show(activity);
                    }
                }
                LoginViewModel viewModel = activity.supportViewModel;
                // With no support view model, no request is sent.
                if (viewModel != null) {
                    // The activity is passed as the owner of the observation, and the same dialog
                    // is handed to ResponseHandler.
                    viewModel.forgotPassword(email, password, forgotPasswordFlag).observe(activity, new ResponseHandler(dialog, activity, 4));
                }
            } else {
                String title = activity.getResources().getString(R.string.app_name);
                String message = activity.getResources().getString(R.string.msg_internet_unavailable_msg);
                AppUtils.showAlertDialog(AppConstants.DIALOG_ALERT, activity, null, title, message, false);
            }
        }
    }
}
