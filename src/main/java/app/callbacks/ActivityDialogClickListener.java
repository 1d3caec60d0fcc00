package app.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * OK button of the common message dialog: closes the dialog, unless its activity is already
 * finishing (the dialog then goes with the activity's window).
 */
public final class ActivityDialogClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public ActivityDialogClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
