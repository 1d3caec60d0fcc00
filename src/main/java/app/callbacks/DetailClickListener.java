package app.callbacks;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

/**
 * Tap on a question title: shows the question's detail text in the alert dialog. The
 * action code names the place the listener was set from.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;
    public final String detail;

    public DetailClickListener(int action, Activity activity, String detail) {
        this.action = action;
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        // An empty detail has nothing to show.
        if (detail == null || detail.trim().isEmpty()) {
            return;
        }
        AppUtils.showMessageDialog(activity, detail);
    }
}
