/*
 * Dialog button handler that opens the system location source settings screen through the
 * fragment's gpsSettingsLauncher, whichever button was pressed.
 */
package app.feedbackdetail;

import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final FeedbackDetailFragment owner;

    public LocationSettingsClickListener(FeedbackDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FeedbackDetailFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // This action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        owner.gpsSettingsLauncher.launch(intent);
    }
}
