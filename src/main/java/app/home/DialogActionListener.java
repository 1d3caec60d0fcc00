/*
 * Handles a dialog button click for one of three screens, chosen by the integer kind given at
 * construction, with target cast to the matching type. Kind 0 dismisses the dialog, shows the
 * shared loading dialog on the activity-list fragment's activity, enqueues the request that
 * updates the user's notified flag and observes its LiveData result. Kind 1 opens the device
 * location settings through a feedback-detail launcher. Any other kind cancels the dialog and
 * finishes a notification activity.
 */
package app.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.feedbackdetail.FeedbackDetailFragment;
import app.network.AuthApiClient;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.data.network.WebServiceAPI;
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity;
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationDialogActivity;

import retrofit2.Call;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; target must be of the type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface mDialogInterface, int mI) {
        switch (kind) {
            case 0: {
                ActivityListFragment fragment = (ActivityListFragment) target;
                mDialogInterface.dismiss();
                int userId = AppUtils.getUserId();
                // The shared loading dialog singleton is created lazily before its first use.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager manager = LoadingDialogManager.instance;
                WebServiceAPI api = null;
                if (manager != null) {
                    HomeScreenActivity activity = fragment.mActivity;
                    manager.show(activity);
                }
                MainViewModel viewModel = fragment.viewModel;
                if (viewModel != null) {
                    // The LiveData is created and observed even when no request is enqueued, so
                    // with a missing client, API or call the observer is simply never called.
                    MutableLiveData liveData = new MutableLiveData<>();
                    AuthApiClient client = AuthApiClient.instance;
                    if (client != null) {
                        api = client.webService;
                    }
                    if (api != null) {
                        Call call = api.webCallGetUpdateIsNotifiedAppUser(userId);
                        if (call != null) {
                            call.enqueue(new LiveDataCallback(liveData));
                        }
                    }
                    // The fragment is the lifecycle owner, so delivery follows the fragment's
                    // lifecycle; ActivityListObserver kind 1 handles the response.
                    liveData.observe(fragment, new ActivityListObserver(fragment, 1));
                }
                break;
            }
            case 1: {
                FeedbackDetailFragment fragment = (FeedbackDetailFragment) target;
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                fragment.gpsSettingsLauncher.launch(intent);
                break;
            }
            default: {
                // Cancel is used rather than dismiss, so any cancel listener on the dialog also
                // runs before the activity closes.
                Activity activity = (NotificationDialogActivity) target;
                mDialogInterface.cancel();
                activity.finish();
                break;
            }
        }
    }
}
