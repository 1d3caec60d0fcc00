/*
 * Handles a button press on a dialog shown for ActionChatListActivity and ignores which dialog and
 * which button fired it. Mode 0 sends the user to the system location settings screen through the
 * activity's result launcher, so the activity is told when the user comes back. Mode 1 and any
 * other value clear the selected option in the activity's search form options group.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;

import app.databinding.SearchFormBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActionChatListActivity activity;

    public LocationSettingsClickListener(ActionChatListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        ActionChatListActivity activity = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // This is the standard system action for the location source settings screen.
                // Launching it through the activity's launcher, not startActivity, lets the
                // activity react when settings closes.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.getTurnOnSettingsResultLauncher().launch(intent);
                break;
            // getBinding must return a SearchFormBinding here, or the cast throws a
            // ClassCastException on the click.
            case 1:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((SearchFormBinding) activity.getBinding()).options.optionGroup.clearCheck();
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((SearchFormBinding) activity.getBinding()).options.optionGroup.clearCheck();
        }
    }
}
