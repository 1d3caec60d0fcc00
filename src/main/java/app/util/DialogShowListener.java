/*
 * Sets the shared AppUtils.isDownloading flag to true and writes an info log whenever the attached
 * dialog is shown.
 */
package app.util;

import android.content.DialogInterface;
import android.util.Log;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Log.i("HandlePopupShowLister", "HandlePopupShowLister");
        AppUtils.isDownloading = true;
    }
}
