/*
 * Handles the auto-save switch on the settings screen. When the device is offline, it restores the
 * switch and shows an internet-unavailable dialog. Otherwise it shows the shared loading dialog
 * and sends the user id and the new state through the web service. The request's outcome goes into
 * a MutableLiveData, which a ResultObserver2 built from the fragment and the new state observes
 * through the fragment's view lifecycle owner. If the fragment's view model is unset, the call
 * ends in an uninitialized-property exception.
 */
package app.home;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.activity.ViewHelpers;
import androidx.lifecycle.MutableLiveData;

import app.network.AuthApiClient;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.data.network.WebServiceAPI;
import com.talvatec.mia.R;

import retrofit2.Call;

import kotlin.jvm.internal.Intrinsics;

public final class AutoSaveCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    public AutoSaveCheckListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int previousMonth = SettingsFragment.syncStartIndex;
        SettingsFragment settingsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        AppUtils appUtils = AppUtils.INSTANCE;
        // When offline, the switch is set back to its previous state, the dialog is shown and
        // the method returns.
        if (!AppUtils.isNetworkAvailable(settingsFragment.getThisActivity())) {
            // The listener is detached before the switch is flipped back, so the reverting
            // setChecked does not call onCheckedChanged again and re-enter this method; it is
            // reattached right after, so later user toggles are still seen.
            compoundButton.setOnCheckedChangeListener(null);
            compoundButton.setChecked(!isChecked);
            compoundButton.setOnCheckedChangeListener(this);
            Activity thisActivity = settingsFragment.getThisActivity();
            String title = ViewHelpers.getResourceString(settingsFragment, R.string.app_name, "resources\n              …String(R.string.app_name)");
            String message = ViewHelpers.getResourceString(settingsFragment, R.string.msg_internet_unavailable_msg, "resources.getString(R.st…internet_unavailable_msg)");
            AppUtils.showMessageOnUi(AppConstants.MESSAGE_DIALOG_TYPE, thisActivity, null, title, message, false);
            return;
        }
        // The loading dialog manager is created lazily on first use and then shared through its
        // static instance field, so every caller shows and dismisses the same object.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
        Intrinsics.checkNotNull(loadingDialogManager);
        loadingDialogManager.show(settingsFragment.getThisActivity());
        MainViewModel mainViewModel = settingsFragment.mViewModel;
        if (mainViewModel != null) {
            int userId = AppUtils.getUserId();
            mainViewModel.repository.getClass();
            // A new LiveData is made for each toggle. If the client, its web service or the
            // returned call is null, nothing is enqueued and nothing from this method posts a
            // value into it.
            MutableLiveData statusLiveData = new MutableLiveData<>();
            AuthApiClient apiClient2 = AuthApiClient.instance;
            WebServiceAPI webServiceAPI = null;
            if (apiClient2 != null) {
                webServiceAPI = apiClient2.webService;
            }
            if (webServiceAPI != null) {
                Call autoSaveStatus = webServiceAPI.setAutoSaveStatus(userId, isChecked);
                if (autoSaveStatus != null) {
                    autoSaveStatus.enqueue(new LiveDataCallback(statusLiveData));
                }
            }
            // Observing with the view lifecycle owner binds the observer to the fragment's view,
            // so it stops receiving values once that view is destroyed.
            statusLiveData.observe(settingsFragment.getViewLifecycleOwner(), new ResultObserver2(settingsFragment, isChecked, 0));
            return;
        }
        // Reached only when mViewModel is null; this call throws, so the following throw null is
        // never executed.
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }
}
