/*
 * Handles a click on a confirmation dialog in the password-change screen: it closes the dialog
 * and, unless told to skip, sends a logout request built from the stored user id and the device
 * id, showing the shared loading dialog while the activity observes the result.
 */
package app.changepassword.listeners;

import android.app.Dialog;
import android.view.View;

import app.callbacks.ResponseObserver2;
import app.home.MainViewModel;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity;
import com.talvatec.data.ModelRequestLogout;

public final class LogoutClickListener implements View.OnClickListener {
    public final ChangePasswordActivity $activity;
    public final Dialog $dialog;
    /**
     * When true, a click only closes the dialog and no logout request is made.
     */
    public final boolean $skipLogout;

    public LogoutClickListener(Dialog dialog, boolean z, ChangePasswordActivity changePasswordActivity) {
        this.$dialog = dialog;
        this.$skipLogout = z;
        this.$activity = changePasswordActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.$dialog;
        ChangePasswordActivity activity = this.$activity;
        dialog.dismiss();
        if (this.$skipLogout) {
            dialog.dismiss();
        } else {
            ModelRequestLogout logout = new ModelRequestLogout();
            logout.setAppUserId(AppUtils.getAppUserId());
            logout.setImeId(AppUtils.getImeId(activity));
            // Creates the shared loading dialog manager on first use, so show always has an
            // instance to call.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = new LoadingDialogManager();
            }
            LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
            loadingDialogManager.show(activity);
            MainViewModel logoutViewModel = activity.profileViewModel;
            logoutViewModel.logout(logout).observe(activity, new ResponseObserver2(5, activity));
        }
    }
}
