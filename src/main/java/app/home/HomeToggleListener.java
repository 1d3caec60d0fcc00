package app.home;

import android.widget.CompoundButton;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity;

/**
 * Saves the switch state, reapplies settings, then reopens the home screen so the change takes
 * effect.
 */
public final class HomeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment host;

    public HomeToggleListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton mView, boolean mFlag) {
        SettingsFragment host = this.host;
        AppUtils.savePreference(host.getHostActivity(), AppConstants.KEY_HOME_SETTING, mFlag);
        AppUtils.applySettings(host.getHostActivity());
        // Restart the home screen so the changed setting takes effect
        AppUtils.openActivity(host.getHostActivity(), HomeScreenActivity.class);
        // The current host is finished so the old screen is not left behind the newly opened one.
        host.getHostActivity().finish();
    }
}
