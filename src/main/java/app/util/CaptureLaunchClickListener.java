/*
 * Handles the OK button of a dialog. It dismisses the dialog, forwards the click to an optional
 * BackClickListener along with the OK text view, and then either reopens the capture screen or
 * closes the activity. The shared static flag AppConstants.CAPTURE_PENDING decides the branch and
 * is consumed here, so a pending capture leads to one relaunch.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.listeners.BackClickListener;
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CaptureLaunchClickListener implements View.OnClickListener {

    public final boolean closeActivity;
    public final BackClickListener backClickListener;
    public final Dialog dialog;
    public final AppCompatTextView txtOk;
    public final Activity activity;

    public CaptureLaunchClickListener(Activity activity, Dialog dialog, AppCompatTextView txtOk, BackClickListener backClickListener, boolean closeActivity) {
        this.dialog = dialog;
        this.backClickListener = backClickListener;
        this.txtOk = txtOk;
        this.activity = activity;
        this.closeActivity = closeActivity;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        AppCompatTextView txtOk = this.txtOk;
        Intrinsics.checkNotNullParameter(txtOk, "$txtOk");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");

        dialog.dismiss();
        BackClickListener backClickListener = this.backClickListener;
        // A null listener just skips the callback; the third argument passed is always null here.
        if (backClickListener != null) {
            Intrinsics.checkNotNullExpressionValue(view, "v");
            backClickListener.onClick(view, txtOk, null);
        }

        boolean CAPTURE_PENDING = AppConstants.CAPTURE_PENDING;
        AppUtils appUtils = AppUtils.INSTANCE;
        // A pending capture reopens the capture screen instead of closing the activity
        if (CAPTURE_PENDING) {
            // Clearing the flag before starting the activity keeps a second click or a later
            // dialog from relaunching capture.
            AppConstants.CAPTURE_PENDING = false;
            Intent intent = new Intent(activity, CaptureMainActivity.class);
            intent.putExtra(AppConstants.EXTRA_CAPTURE_TYPE, AppConstants.CAPTURE_TYPE_VALUE);
            intent.putExtra(AppConstants.EXTRA_SCREEN_NAME, AppConstants.SCREEN_NAME_VALUE);
            intent.putExtra(AppConstants.EXTRA_SHOW_OPTIONS, false);
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing capture activity on the back stack to the
            // front and finishes the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppUtils.startActivityWithSlide(activity, intent);
        } else if (this.closeActivity) {
            AppUtils.finishWithSlideOut(activity);
        }
    }
}
