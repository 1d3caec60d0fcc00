/*
 * Handles row clicks for two adapters, with kind choosing which one. Kind 0 forwards the position
 * to the ActivityListAdapter host's onActivityClick. Any other kind treats the adapter as a
 * FeedbackInFormAdapter: it shows a message for items still in sync, and it blocks when offline.
 * Otherwise it copies the fragment adapter's full feedback list into the static
 * AppConstants.outDataList and packs the clicked item as JSON, with its position and the adapter
 * mode, into an Intent. It then clears the item's outstanding flag and starts
 * FeedbackDetailActivity through the fragment's refresh launcher.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.activity.ViewHelpers;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.handlers.FeedbackListAdapter;
import app.feedback.handlers.FeedbackInFormAdapter;
import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity;
import com.google.gson.Gson;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackItemClickListener implements View.OnClickListener {

    /**
     * The adapter must match kind: ActivityListAdapter for 0 and FeedbackInFormAdapter for any
     * other value; a mismatch fails the cast only when the row is clicked.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * The row index is captured when the listener is built and used directly as an index into the
     * adapter's items, so it must still be valid at click time.
     */
    public final int position;
    public final int kind;

    public FeedbackItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        RecyclerView.Adapter adapter = this.adapter;
        switch (kind) {
            case 0:
                ActivityListAdapter activityListAdapter = (ActivityListAdapter) adapter;
                Intrinsics.checkNotNullParameter(activityListAdapter, "this$0");
                activityListAdapter.host.onActivityClick(position);
                return;
            default:
                FeedbackInFormAdapter feedbackListAdapter2 = (FeedbackInFormAdapter) adapter;
                Intrinsics.checkNotNullParameter(feedbackListAdapter2, "this$0");
                FeedbackFragment feedbackFragment = feedbackListAdapter2.feedbackFragment;
                ArrayList<OutDataModel> items = feedbackListAdapter2.items;
                // An item that is still syncing opens nothing; a message is shown and the method
                // returns before the network check.
                boolean inSync = items.get(position).isInSync();
                FragmentActivity activity = feedbackListAdapter2.activity;
                if (inSync) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    AppUtils.showInSyncMessage(activity);
                    return;
                }
                AppUtils appUtils2 = AppUtils.INSTANCE;
                if (!AppUtils.isNetworkAvailable(activity)) {
                    // checkNotNull throws if the adapter has no activity, before its resources are
                    // read for the dialog title.
                    Intrinsics.checkNotNull(activity);
                    String title = activity.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(title, "activity!!.resources\n   \u2026String(R.string.app_name)");
                    String message = ViewHelpers.getResourceString(activity, R.string.msg_internet_unavailable_msg, "activity!!.resources.get\u2026internet_unavailable_msg)");
                    AppUtils.showMessageOnUi(AppConstants.MESSAGE_DIALOG_TYPE, activity, null, title, message, false);
                    return;
                }
                // Share the whole feedback list with the detail screen
                AppConstants.outDataList.clear();
                // The static list was emptied just above, so entries from an earlier click are not
                // kept. It is refilled from the fragment's FeedbackListAdapter, not from this
                // adapter's items, and checkNotNull throws if that adapter is unset.
                FeedbackListAdapter feedbackListAdapter = feedbackFragment.adapter;
                ArrayList<OutDataModel> feedbackList = feedbackListAdapter != null ? feedbackListAdapter.mListFeedBack : null;
                Intrinsics.checkNotNull(feedbackList);
                Iterator itOutData = feedbackList.iterator();
                while (itOutData.hasNext()) {
                    OutDataModel next = (OutDataModel) itOutData.next();
                    AppConstants.outDataList.add(next);
                }
                Intent intent = new Intent(activity, FeedbackDetailActivity.class);
                // The item is serialized to a Gson JSON string, so the detail screen receives its
                // field values as text rather than this object.
                intent.putExtra(AppConstants.FEEDBACK_MODEL_KEY, new Gson().toJson(items.get(position)));
                intent.putExtra(AppConstants.POSITION_KEY, position);
                intent.putExtra(AppConstants.MODE_KEY, feedbackListAdapter2.mode);
                // The outstanding flag is cleared on the list's own object, and
                // notifyDataSetChanged redraws every row to drop the marker. The JSON extra was
                // built earlier, so it still carries the flag's value from before this change.
                if (items.get(position).getIsOutStanding()) {
                    items.get(position).setIsOutStanding(false);
                    feedbackListAdapter2.notifyDataSetChanged();
                }
                // Launching through the fragment's launcher means any result from the detail
                // screen is delivered to the fragment rather than to this adapter.
                feedbackFragment.getRefreshLauncher().launch(intent);
                return;
        }
    }
}
