/*
 * Receives the media scanner's completion callback with the scanned path and URI, and takes no
 * further action.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        AppUtils appUtils = AppUtils.INSTANCE;
    }
}
