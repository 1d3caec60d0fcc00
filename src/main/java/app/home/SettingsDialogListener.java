/*
 * Handles a dialog button for one of three screens, chosen by kind. Kind 0 resets the stored
 * force-update-shown flag to false, kind 1 opens location settings through the feedback fragment's
 * result launcher, and any other kind starts location settings directly from a tell-us question
 * activity.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    /**
     * target must be of the type that the kind's branch casts to.
     */
    public final int kind;
    public final Object target;

    public SettingsDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface mDialogInterface, int mI) {
        switch (kind) {
            case 0: {
                ActivityListFragment fragment = (ActivityListFragment) target;
                HomeScreenActivity activity = fragment.mActivity;
                AppUtils.savePreference(activity, AppConstants.PREF_FORCE_UPDATE_SHOWN, Boolean.FALSE);
                break;
            }
            case 1: {
                FeedbackFragment fragment = (FeedbackFragment) target;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                // The launcher sends the outcome to the fragment's registered result callback when
                // the user returns; the default branch starts the settings screen without
                // expecting a result.
                fragment.getGpsSettingsLauncher().launch(intent);
                break;
            }
            default: {
                TellUsQuestionActivity activity = (TellUsQuestionActivity) target;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                activity.startActivity(intent);
                break;
            }
        }
    }
}
