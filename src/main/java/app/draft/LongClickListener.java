/*
 * Starts multi-select on a long press in one of two lists, picked by the type code given at
 * construction. Type 0 means the owner is a DraftAdapter and the payload is its view holder; any
 * other value means a NotificationAdapter and a NotificationResponseModel. Both paths first check
 * network availability through AppUtils, and when offline they only show the no-internet message
 * built from string resources. Online, the draft path puts the adapter and its fragment into
 * selection mode and checks the pressed row. The notification path marks the item selected and
 * hands selection mode to the activity. The press is reported as consumed in every case.
 */
package app.draft;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.notificationlist.NotificationAdapter;
import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.talvatec.data.NotificationResponseModel;
import com.talvatec.mia.R;

import kotlin.jvm.internal.Intrinsics;

public final class LongClickListener implements View.OnLongClickListener {

    public final RecyclerView.Adapter owner;
    public final Object payload;
    /**
     * Picks the branch in onLongClick: 0 for drafts, anything else for notifications. The owner
     * and payload must be of the matching types, or the casts throw ClassCastException.
     */
    public final int type;

    public LongClickListener(RecyclerView.Adapter owner, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecyclerView.Adapter adapter = this.owner;
        Object item = this.payload;
        switch (this.type) {
            case 0:
                DraftAdapter draftAdapter = (DraftAdapter) adapter;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
                Intrinsics.checkNotNullParameter(draftAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                if (!AppUtils.INSTANCE.isNetworkAvailable(draftAdapter.getMContext())) {
                    String title = draftAdapter.getMContext().getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(title, "mContext.resources\n     \u2026String(R.string.app_name)");
                    String message = draftAdapter.getMContext().getResources().getString(R.string.msg_internet_unavailable_msg);
                    Intrinsics.checkNotNullExpressionValue(message, "mContext.resources.getSt\u2026internet_unavailable_msg)");
                    AppUtils.showMessageOnUi(AppConstants.NO_INTERNET, draftAdapter.getMContext(), null, title, message, false);
                } else {
                    DraftFragment draftFragment = draftAdapter.draftFragment;
                    if (draftFragment != null) {
                        // The fragment and the adapter each hold their own selection flag. Both
                        // are set before the first redraw, so rows are rebuilt already in
                        // selection mode.
                        draftFragment.selectMode = true;
                    }
                    draftAdapter.selectionMode = true;
                    draftAdapter.notifyDataSetChanged();
                    if (draftFragment != null) {
                        // The progress indicator is shown before the pressed row's checkbox is
                        // ticked and before the fragment's counters are refreshed.
                        draftFragment.setProgressVisible(true);
                    }
                    ((DraftAdapter.DraftViewHolder) holder).getMBinding().checkBox.setChecked(true);
                    // The count and the select-all state are refreshed only after the pressed row
                    // is checked, so the totals include it.
                    if (draftFragment != null) {
                        draftFragment.updateSelectedCount();
                    }
                    if (draftFragment != null) {
                        draftFragment.updateSelectAllCheckbox();
                    }
                    if (draftFragment != null) {
                        draftFragment.toggleSelectionMode();
                    }
                    // A second full redraw follows toggleSelectionMode, so the rows reflect
                    // whatever state that call changed.
                    draftAdapter.notifyDataSetChanged();
                }
                return true;
            default:
                NotificationAdapter notificationAdapter = (NotificationAdapter) adapter;
                NotificationResponseModel notificationResponseModel = (NotificationResponseModel) item;
                Intrinsics.checkNotNullParameter(notificationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(notificationResponseModel, "$listModel");
                if (AppUtils.INSTANCE.isNetworkAvailable(notificationAdapter.activity)) {
                    NotificationListActivity notificationListActivity = notificationAdapter.activity;
                    notificationListActivity.getClass();
                    // The item is flagged selected before the activity switches to selection mode,
                    // so the flag is already in place when the activity reacts.
                    notificationResponseModel.setSelected(true);
                    notificationListActivity.setSelectionMode(true);
                } else {
                    String notificationTitle = notificationAdapter.activity.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(notificationTitle, "mActivity.resources\n    \u2026String(R.string.app_name)");
                    String notificationMessage = notificationAdapter.activity.getResources().getString(R.string.msg_internet_unavailable_msg);
                    Intrinsics.checkNotNullExpressionValue(notificationMessage, "mActivity.resources.getS\u2026internet_unavailable_msg)");
                    AppUtils.showMessageOnUi(AppConstants.NO_INTERNET, notificationAdapter.activity, null, notificationTitle, notificationMessage, false);
                }
                return true;
        }
    }
}
