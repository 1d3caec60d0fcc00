/*
 * Handles results from activities the feedback list starts, and writes them into the list the
 * fragment shows. The kind given at construction picks the branch. Kind 0 reads an OK result's
 * extras and updates one adapter row, either through the fragment's updateStatusInfo or by copying
 * status or answer fields and redrawing that row. Every other kind only asks the fragment to check
 * the GPS location. Rows are found by the position extra, so the screen that returns the result
 * must send the index of the row it was opened for.
 */
package app.feedback.handlers;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ContactStore;
import app.util.AppConstants;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.google.gson.Gson;
import com.talvatec.data.MainModel;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.StatusListModel;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;
    public final FeedbackFragment fragment;

    public ActivityResultHandler(FeedbackFragment feedbackFragment, int i) {
        this.kind = i;
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        FeedbackFragment feedbackFragment = this.fragment;
        switch (i) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                int i2 = FeedbackFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // -1 is Activity.RESULT_OK. A cancelled result, or one with no data Intent, leaves
                // the list untouched.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra(AppConstants.EXTRA_RESULT_TYPE);
                        // A missing position extra falls back to 0, so the first row is updated. A
                        // position outside the adapter list makes get throw
                        // IndexOutOfBoundsException.
                        int intExtra = intent.getIntExtra(AppConstants.EXTRA_POSITION, 0);
                        if (Intrinsics.areEqual(stringExtra, AppConstants.RESULT_TYPE_STATUS)) {
                            // When a full MainModel is attached, the fragment updates the row
                            // itself and the field-by-field copy below is skipped.
                            if (intent.getBooleanExtra(AppConstants.EXTRA_RESULT_HAS_MAIN_MODEL, false)) {
                                // Gson returns null for a null JSON string, so a missing model
                                // extra fails at the not-null check that follows rather than
                                // inside updateStatusInfo.
                                MainModel fromJson = new Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_RESULT_MAIN_MODEL), MainModel.class);
                                Intrinsics.checkNotNullExpressionValue(fromJson, "mainModel");
                                feedbackFragment.updateStatusInfo(intExtra, fromJson);
                                return;
                            }
                            StatusListModel fromJson2 = new Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_RESULT_STATUS), StatusListModel.class);
                            Intrinsics.checkNotNullExpressionValue(fromJson2, "modelStatus");
                            FeedbackListAdapter feedbackListAdapter = feedbackFragment.adapter;
                            Intrinsics.checkNotNull(feedbackListAdapter);
                            // Time, image, name and id are copied one at a time into the same row
                            // object. The adapter is read and checked again before each copy, so a
                            // null adapter throws before any field is set.
                            feedbackListAdapter.mListFeedBack.get(intExtra).setStatusTime(fromJson2.getStatusDateTime());
                            FeedbackListAdapter feedbackListAdapter2 = feedbackFragment.adapter;
                            Intrinsics.checkNotNull(feedbackListAdapter2);
                            feedbackListAdapter2.mListFeedBack.get(intExtra).setStatusImage(fromJson2.getStatusImage());
                            FeedbackListAdapter feedbackListAdapter3 = feedbackFragment.adapter;
                            Intrinsics.checkNotNull(feedbackListAdapter3);
                            feedbackListAdapter3.mListFeedBack.get(intExtra).setStatusName(fromJson2.getStatusName());
                            FeedbackListAdapter feedbackListAdapter4 = feedbackFragment.adapter;
                            Intrinsics.checkNotNull(feedbackListAdapter4);
                            feedbackListAdapter4.mListFeedBack.get(intExtra).setStatusId(fromJson2.getStatusId());
                            RecyclerView.Adapter listAdapter = feedbackFragment.adapter;
                            Intrinsics.checkNotNull(listAdapter);
                            // Only the changed row is redrawn. Without this call the view keeps
                            // showing the old status until the row is bound again.
                            listAdapter.notifyItemChanged(intExtra);
                            return;
                        } else if (Intrinsics.areEqual(stringExtra, AppConstants.RESULT_TYPE_ANSWER)) {
                            // No not-null check follows here, so a missing out-data extra gives a
                            // null model and getAnswerStatus below throws.
                            OutDataModel fromJson3 = new Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_RESULT_OUT_DATA), OutDataModel.class);
                            // What is stored is the fragment's own outDataList, not the parsed
                            // model. Only the parsed model's answer status reaches the row.
                            ContactStore.updateOutDataList(feedbackFragment.outDataList);
                            FeedbackListAdapter feedbackListAdapter5 = feedbackFragment.adapter;
                            Intrinsics.checkNotNull(feedbackListAdapter5);
                            feedbackListAdapter5.mListFeedBack.get(intExtra).setAnswerStatus(fromJson3.getAnswerStatus());
                            RecyclerView.Adapter listAdapter2 = feedbackFragment.adapter;
                            Intrinsics.checkNotNull(listAdapter2);
                            listAdapter2.notifyItemChanged(intExtra);
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                ActivityResult activityResult2 = (ActivityResult) obj;
                int i3 = FeedbackFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(activityResult2, "result");
                // This branch ignores the result code and the data, so leaving the launched screen
                // in any way runs the location check again.
                feedbackFragment.checkGpsLocation();
                return;
        }
    }
}
