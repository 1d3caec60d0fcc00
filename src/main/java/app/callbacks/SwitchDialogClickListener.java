/*
 * Handles dialog button clicks by the action number fixed at construction, casting the single
 * target object to match. Actions 0 and 1 open the system location settings through a launcher
 * owned by the chat activity or the feedback fragment, and any other number finishes the target
 * activity. The clicked button index is ignored, so every button this listener is attached to gets
 * the same response.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;

public final class SwitchDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public final Object target;

    public SwitchDialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            default: {
                // The scanner screen whose error dialog was confirmed closes.
                android.app.Activity scanner = (android.app.Activity) target;
                scanner.finish();
                return;
            }
            case 1: {
                FeedbackFragment fragment = (FeedbackFragment) target;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                fragment.getGpsSettingsLauncher().launch(intent);
                return;
            }
            case 0: {
                ActionChatListActivity activity = (ActionChatListActivity) target;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.getTurnOnSettingsResultLauncher().launch(intent);
                return;
            }
        }
    }
}
