package app.callbacks;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;

/**
 * Tap on a detail line: shows the full detail text in the alert dialog. The action code
 * names the place the listener was set from.
 */
public final class DetailViewClickListener implements View.OnClickListener {
    public final int action;
    public final Activity activity;
    public final String detail;

    public DetailViewClickListener(int action, Activity activity, String detail) {
        this.action = action;
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        if (detail == null || detail.trim().isEmpty()) {
            return;
        }
        AppUtils.showMessageDialog(activity, detail);
    }
}
