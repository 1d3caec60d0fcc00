/*
 * Handles a swipe-to-refresh gesture on one of two list screens, picked by the type given at
 * construction. onRefresh casts the stored activity to the screen for that type and either reloads
 * its data or, for the notification list when offline, stops the spinner and shows an offline
 * dialog.
 */
package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feedbackdetail.observer.BaseActivity;
import app.databinding.SearchFormBinding;
import app.databinding.SearchListBinding3;
import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.talvatec.mia.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * <p>Swipe-to-refresh listener dispatching on {@code type}:</p>
 *
 * <ul>
 *   <li><b>type 0</b> — {@link ActionChatListActivity}: calls
 *       {@code fetchActionList(true, false)} only while the swipe layout is refreshing.</li>
 *   <li><b>other types</b> — {@link NotificationListActivity}: reloads when the network is
 *       available; otherwise stops the refresh indicator and shows the offline message.</li>
 * </ul>
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * 0 picks the chat list screen, and any other value picks the notification list, which target
     * must match or the cast fails.
     */
    public final int type;

    /**
     * Held for the listener's lifetime and cast on each refresh.
     */
    public final BaseActivity target;

    /**
     * The activity and the type must agree, because the cast happens only when a refresh fires.
     */
    public RefreshCallback(BaseActivity context, int type) {
        this.type = type;
        this.target = context;
    }

    /**
     * Each call runs only the branch for type, and no state is kept between calls.
     */
    @Override
    public final void onRefresh() {
        int refreshType = this.type;
        BaseActivity owner = this.target;
        switch (refreshType) {
            case 0: {
                ActionChatListActivity activity = (ActionChatListActivity) owner;
                int initialValue = ActionChatListActivity.initialValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The chat list reload is requested only while the layout still reports
                // refreshing; otherwise the gesture does nothing.
                if (((SearchFormBinding) activity.getBinding()).swipeRefresh.isRefreshing()) {
                    activity.getActionChatList(true, false);
                    return;
                }
                return;
            }
            default: {
                NotificationListActivity activity = (NotificationListActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AppUtils appUtilsInst = AppUtils.INSTANCE;
                // Online, the loading flag is set before the sort preference is loaded.
                if (AppUtils.isNetworkAvailable(activity)) {
                    activity.setDataLoading(true);
                    activity.loadSortPreference();
                } else {
                    ((SearchListBinding3) activity.getBinding()).refreshLayout.setRefreshing(false);
                    // Offline, the spinner is stopped first, then a dialog with the app name as
                    // title and the offline text is shown.
                    String appName = activity.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(appName, "resources.getString(R.string.app_name)");
                    String internetUnavailable = activity.getResources().getString(R.string.msg_internet_unavailable_msg);
                    Intrinsics.checkNotNullExpressionValue(internetUnavailable, "resources.getString(R.st…internet_unavailable_msg)");
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE, activity, null, appName, internetUnavailable, false);
                }
                return;
            }
        }
    }
}
