package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Close icon of a dialog header: closes the dialog. The action code names the place the listener
 * was set from.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public CloseClickListener(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
