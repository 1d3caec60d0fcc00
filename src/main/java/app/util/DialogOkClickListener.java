/*
 * Handles a dialog's OK click. The dialog is dismissed, and an optional BackClickListener is told
 * of the click with the OK text view and a null third argument. The activity is then finished with
 * a slide-out animation, but only when closeActivity was set at construction.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.listeners.BackClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class DialogOkClickListener implements View.OnClickListener {

    public final boolean closeActivity;
    public final BackClickListener backClickListener;
    public final Dialog dialog;
    public final AppCompatTextView txtOk;
    public final Activity activity;

    public DialogOkClickListener(Activity activity, Dialog dialog, AppCompatTextView txtOk, BackClickListener backClickListener, boolean closeActivity) {
        this.dialog = dialog;
        this.backClickListener = backClickListener;
        this.txtOk = txtOk;
        this.closeActivity = closeActivity;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        AppCompatTextView txtOk = this.txtOk;
        Intrinsics.checkNotNullParameter(txtOk, "$txtOk");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");

        // Dismissing first means the dialog is already closed before the listener runs or the
        // activity finishes.
        dialog.dismiss();
        BackClickListener backClickListener = this.backClickListener;
        if (backClickListener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "v");
            backClickListener.onClick(view, txtOk, null);
        }

        // No pending-capture flag is checked here, unlike CaptureLaunchClickListener;
        // closeActivity alone decides.
        if (this.closeActivity) {
            AppUtils appUtils = AppUtils.INSTANCE;
            AppUtils.finishWithSlideOut(activity);
        }
    }
}
