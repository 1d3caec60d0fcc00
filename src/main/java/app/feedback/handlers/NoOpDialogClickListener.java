package app.feedback.handlers;

import android.content.DialogInterface;

/**
 * Holds no state, so one instance can serve any dialog button.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes on its own.
    }
}
