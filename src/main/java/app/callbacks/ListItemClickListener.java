package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity;
import com.google.gson.Gson;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.Objects;

import app.questions.ColorChooserAdapter;

import group.ContactAdapter;

import app.feedback.handlers.FeedbackListAdapter;
import app.feedback.handlers.FeedbackInFormAdapter;

import app.home.ActivityListAdapter;

import app.util.AppConstants;
import app.util.AppUtils;

import app.sync.upload.SyncOutDataAdapter;

/**
 * Click listener for list items in contact, activity, feedback, color chooser and sync adapters.
 *
 * The {@link #action} field distinguishes between the different list item types.
 */
public final class ListItemClickListener implements View.OnClickListener {

    /**
     * The type of click action to perform when onClick is invoked.
     */
    public final int action;

    /**
     * Adapter that owns the clicked item.
     */
    public final RecyclerView.Adapter adapter;

    /**
     * Position of the item in the list.
     */
    public final int position;

    /**
     * Creates an instance.
     *
     * @param adapter The adapter that owns this click
     * @param position The position of the item in the list
     * @param action The type of click action to perform
     */
    public ListItemClickListener(RecyclerView.Adapter adapter, int position, int action) {
        // The position is fixed when the listener is created. onClick uses it as it stands, so the
        // listener must be rebuilt when items move.
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Handles click events by dispatching to the appropriate handler based on {@link #action}.
     *
     *   0: Notify the contact adapter's listener
     *   1: Report the clicked position to the activity list's host
     *   2: Navigate to feedback detail screen
     *   3: Select color in color chooser
     *   other: Confirm removing an item from the sync out data list
     */
    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // Notify the adapter's listener.
                ContactAdapter owner0 = (ContactAdapter) adapter;
                owner0.listener.onAddClick();
                break;
            case 1:
                // Report the clicked position to the host.
                ActivityListAdapter owner1 = (ActivityListAdapter) adapter;
                owner1.host.onActivityItemClick(position);
                break;
            case 2:
                // Navigate to the feedback detail screen.
                FeedbackInFormAdapter owner2 = (FeedbackInFormAdapter) adapter;
                // Items that are still syncing cannot be opened, and a message is shown instead.
                if (owner2.items.get(position).isInSync()) {
                    AppUtils.showSyncMessage(owner2.activity);
                } else if (!AppUtils.isNetworkAvailable(owner2.activity)) {
                    Objects.requireNonNull(owner2.activity);
                    AppUtils.showMessageOnUi(
                            AppConstants.dialogTypeAlert, owner2.activity, null,
                            owner2.activity.getResources().getString(R.string.app_name),
                            owner2.activity.getResources().getString(R.string.msg_internet_unavailable_msg), false);
                } else {
                    // The shared static outDataList is refilled from the feedback fragment's
                    // adapter. A null adapter or list throws after the clear, which leaves the
                    // list empty.
                    AppConstants.outDataList.clear();
                    FeedbackListAdapter listAdapter = owner2.feedbackFragment.adapter;
                    ArrayList<OutDataModel> listFeedBack = listAdapter != null ? listAdapter.mListFeedBack : null;
                    Objects.requireNonNull(listFeedBack);
                    for (OutDataModel model : listFeedBack) {
                        AppConstants.outDataList.add(model);
                    }
                    Intent intent = new Intent(owner2.activity, FeedbackDetailActivity.class);
                    // The item travels as Gson JSON, so the detail screen receives a copy and not
                    // this instance.
                    intent.putExtra(AppConstants.keyOutData, new Gson().toJson(owner2.items.get(position)));
                    intent.putExtra(AppConstants.keyPosition, position);
                    intent.putExtra(AppConstants.keyMode, owner2.mode);
                    // The outstanding flag is cleared and the list redrawn before launch, so the
                    // marker is gone on return.
                    if (owner2.items.get(position).getIsOutStanding()) {
                        owner2.items.get(position).setIsOutStanding(false);
                        owner2.notifyDataSetChanged();
                    }
                    // The launch goes through the fragment's launcher, so the result is delivered
                    // back to the feedback fragment.
                    owner2.feedbackFragment.getRefreshLauncher().launch(intent);
                }
                break;
            case 3:
                // Select the color at the given position.
                ColorChooserAdapter owner3 = (ColorChooserAdapter) adapter;
                Objects.requireNonNull(owner3.listener).onColorSelected(position);
                break;
            default:
                // Remove the item from the sync out data list after confirmation.
                SyncOutDataAdapter owner4 = (SyncOutDataAdapter) adapter;

                // Warn about related entries when another outgoing item shares the answer master id.
                String confirmMessage = owner4.activity.getResources().getString(R.string.msg_confirm_remove_syncform);
                // The message is reset on every pass and changes only on break. The related
                // warning needs the clicked item to be outgoing and another item with an equal
                // master id.
                for (OutDataModel model : owner4.getMOptionList()) {
                    if (!Objects.equals(model, owner4.getMOptionList().get(position))
                            && owner4.getMOptionList().get(position).getIsOut()
                            && model.getSeenClientAnswerMasterId() == owner4.getMOptionList().get(position).getSeenClientAnswerMasterId()) {
                        confirmMessage = owner4.activity.getResources().getString(R.string.msg_confirm_remove_syncform_with_related_mobi);
                        break;
                    }
                    confirmMessage = owner4.activity.getResources().getString(R.string.msg_confirm_remove_syncform);
                }

                // Nothing is removed here. Removal is left to OutDataRemoveListener when the user
                // confirms, and the dialog has an empty title.
                AppUtils.showMessageOnUi(
                        AppConstants.dialogTypeConfirm, owner4.activity,
                        new SyncOutDataAdapter.OutDataRemoveListener(owner4, position),
                        "", confirmMessage, false);
                break;
        }
    }
}
