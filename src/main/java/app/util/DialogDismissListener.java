/*
 * Clears the shared AppUtils.isDownloading flag whenever the dialog it is attached to is
 * dismissed.
 */
package app.util;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppUtils.isDownloading = false;
    }
}
