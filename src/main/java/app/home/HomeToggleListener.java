/*
 * Saves the switch state under the side-menu preference, applies settings, then reopens the home
 * screen and finishes the current activity so the setting is used from a fresh start.
 */
package app.home;

import android.widget.CompoundButton;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity;

public final class HomeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment host;

    public HomeToggleListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton mView, boolean mFlag) {
        SettingsFragment host = this.host;
        AppUtils.savePreference(host.getThisActivity(), AppConstants.isSideMenuOpenFirst, mFlag);
        AppUtils.applySettings(host.getThisActivity());
        // Restart the home screen so the changed setting takes effect
        AppUtils.openActivity(host.getThisActivity(), HomeScreenActivity.class);
        // Finishing after the launch keeps the screen built with the old setting from staying
        // behind the new one.
        host.getThisActivity().finish();
    }
}
