package app.callbacks;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

import com.app.magnitudegoldkotlin.data.network.WebServiceAPI;
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;

import java.util.Objects;

import retrofit2.Call;

import app.databinding.SearchFormBinding;
import app.home.ActivityListFragment;
import app.feedback.handlers.ItemAdapterHolder;
import app.home.MainViewModel;
import app.home.ResponseObserver3;
import app.network.AuthApiClient;

import app.util.AppUtils;

/**
 * Dialog click listener for user confirmation and action handling.
 *
 *   Clearing the search form's radio group in Action Chat
 *   Updating the notify flag of the current user in the activity list
 *
 * The {@link #action} field distinguishes between different dialog use cases.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The type of dialog action to perform when onClick is invoked.
     */
    public final int action;

    /**
     * Owner activity or fragment for this dialog.
     */
    public final Object owner;

    /**
     * Creates an instance.
     *
     * @param action The type of dialog action to perform
     * @param owner The activity or fragment that owns this dialog
     */
    public DialogClickListener(int action, Object owner) {
        this.action = action;
        this.owner = owner;
    }

    /**
     * Handles dialog button clicks by dispatching to the appropriate handler based on {@link #action}.
     *
     *   0: Clear the search form's radio group in Action Chat
     *   other: Update the notify flag on the server and observe the result
     *
     * @see MainViewModel
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so every button of the dialog runs the same action.
        switch (action) {
            case 0:
                // Clear the radio group selection in the search form.
                ActionChatListActivity owner0 = (ActionChatListActivity) owner;
                int initialValue = ActionChatListActivity.initialValue;
                ((SearchFormBinding) owner0.getBinding()).options.optionGroup.clearCheck();
                break;
            default:
                // Update the notify flag of the current user and observe the result.
                ActivityListFragment owner1 = (ActivityListFragment) owner;
                MainViewModel mainViewModel = owner1.viewModel;
                // Without a view model, no request is sent and no observer is attached.
                if (mainViewModel != null) {
                    int userId = AppUtils.getUserId();
                    // This throws when the repository is null, even though the request below does
                    // not use it.
                    Objects.requireNonNull(mainViewModel.repository);
                    MutableLiveData liveData = new MutableLiveData();
                    AuthApiClient client = AuthApiClient.instance;
                    WebServiceAPI webServiceAPI = client != null ? client.webService : null;
                    // When the client or the call is missing, no request is queued. The observer
                    // is still attached to LiveData that this code never fills.
                    if (webServiceAPI != null) {
                        Call updateNotifyFlagByAppUserId = webServiceAPI.updateNotifyFlagByAppUserId(userId);
                        if (updateNotifyFlagByAppUserId != null) {
                            // liveData is handed to the callback, which is the only place in this
                            // code that can set its value.
                            updateNotifyFlagByAppUserId.enqueue(new ItemAdapterHolder(liveData));
                        }
                    }
                    // The fragment is the lifecycle owner, so observation ends when the fragment
                    // is destroyed. The observer is given the dialog.
                    liveData.observe(owner1, new ResponseObserver3(0, dialog));
                }
                break;
        }
    }
}
