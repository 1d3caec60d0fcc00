/*
 * Routes one click to one of four actions picked by kind, with ob as the target and position as
 * the tapped row. Each case casts ob to the type it expects, so a mismatched kind and target fails
 * with a ClassCastException. Kind 0 hands the row to the attachment adapter's remove callback.
 * Kind 1 asks the activity list adapter's host to open the tapped entry. Kind 2 either shows a
 * sync notice or launches the action chat screen. Any other kind passes ob, as a question, to a
 * static attachment listener.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;
import app.feedback.handlers.FeedbackInFormAdapter;
import app.home.ActivityListAdapter;
import app.listener.AttachmentActionListener;
import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.google.gson.Gson;
import com.talvatec.data.ActivityModel;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.QuestionModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which of the click handlers below runs
    public final int kind;
    public final Object ob;
    public final int position;

    /**
     * The first int is the row position and the second is the kind, so swapping them quietly runs
     * the wrong handler or reads the wrong row.
     */
    public ItemClickListener(int i, int i2, Object obj) {
        this.kind = i2;
        this.ob = obj;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AttachmentAdapter attachmentAdapter = (AttachmentAdapter) this.ob;
                Intrinsics.checkNotNullParameter(attachmentAdapter, "this$0");
                attachmentAdapter.getCancelClick().onRemoveClick(this.position);
                return;
            case 1:
                ActivityListAdapter activityListAdapter = (ActivityListAdapter) this.ob;
                Intrinsics.checkNotNullParameter(activityListAdapter, "this$0");
                ArrayList<ActivityModel> arrayList = activityListAdapter.mList;
                activityListAdapter.host.openActivity(activityListAdapter.homeActivity, arrayList, this.position);
                return;
            case 2:
                FeedbackInFormAdapter feedbackListAdapter2 = (FeedbackInFormAdapter) this.ob;
                Intrinsics.checkNotNullParameter(feedbackListAdapter2, "this$0");
                ArrayList<OutDataModel> arrayList2 = feedbackListAdapter2.items;
                // position indexes the adapter's current items, so a list that shrank after the
                // row was bound throws IndexOutOfBoundsException here.
                boolean inSync = arrayList2.get(this.position).isInSync();
                FragmentActivity fragmentActivity = feedbackListAdapter2.activity;
                // A row already in sync only shows the sync message. Only rows not yet synced open
                // the chat screen.
                if (inSync) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    AppUtils.showSyncMessage(fragmentActivity);
                } else {
                    Intent intent = new Intent(fragmentActivity, ActionChatListActivity.class);
                    // The receiving screen gets the form as Gson JSON together with the row
                    // position and out flag, so both sides must agree on the model's shape.
                    intent.putExtra(AppConstants.EXTRA_MODEL_JSON, new Gson().toJson(feedbackListAdapter2.currentModel));
                    intent.putExtra(AppConstants.EXTRA_MODE, AppConstants.MODE_ACTION);
                    intent.putExtra(AppConstants.EXTRA_LIST_POSITION, this.position);
                    intent.putExtra(AppConstants.EXTRA_IS_OUT, arrayList2.get(this.position).getIsOut());
                    feedbackListAdapter2.feedbackFragment.getActionLauncher().launch(intent);
                }
                return;
            default:
                QuestionModel questionModel = (QuestionModel) this.ob;
                Intrinsics.checkNotNullParameter(questionModel, "$queModel");
                // When no listener is registered, the click does nothing.
                AttachmentActionListener listener = Analytics.attachmentListener;
                if (listener != null) {
                    questionModel.getQuestionId();
                    listener.onRemoveClick(this.position, questionModel);
                    return;
                }
                return;
        }
    }
}
