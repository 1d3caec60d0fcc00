/*
 * Handles row clicks for two adapters, with kind choosing which one. Kind 0 passes the
 * ActivityListAdapter's home activity, list and position to its host's openActivity. Any other
 * kind takes the question at position from a FormQuestionAdapter, returns it as JSON to the screen
 * that started the adapter's activity, and finishes that activity.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import handlers.FormQuestionAdapter;
import app.util.AppConstants;

import com.google.gson.Gson;
import com.talvatec.data.ActivityModel;
import com.talvatec.data.QuestionModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    /**
     * The adapter must be an ActivityListAdapter when kind is 0 and a FormQuestionAdapter
     * otherwise; a mismatch fails the cast at click time.
     */
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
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
                ArrayList<ActivityModel> activityList = activityListAdapter.mList;
                activityListAdapter.host.openActivity(activityListAdapter.homeActivity, activityList, position);
                return;
            default:
                FormQuestionAdapter questionListAdapter = (FormQuestionAdapter) adapter;
                Intrinsics.checkNotNullParameter(questionListAdapter, "this$0");
                ArrayList<QuestionModel> questions = questionListAdapter.questions;
                // Throws if the adapter's question list is null; get throws if position is past
                // the end of the list.
                Intrinsics.checkNotNull(questions);
                QuestionModel questionModel = questions.get(position);
                Activity activity = questionListAdapter.activity;
                // getClass is called only so that a null activity throws here, before any result
                // is built or set.
                activity.getClass();
                // Hand the chosen question back to the caller as JSON
                Intent intent = new Intent();
                // The question is sent as a Gson JSON string, so the receiving screen must parse
                // it back into a QuestionModel.
                intent.putExtra(AppConstants.QUESTION_EXTRA, new Gson().toJson(questionModel));
                // -1 is Activity.RESULT_OK. Finishing delivers the JSON under QUESTION_EXTRA
                // to the screen that started this one.
                activity.setResult(Activity.RESULT_OK, intent);
                // finish is called after setResult, so the result is already attached when the
                // activity closes.
                activity.finish();
                return;
        }
    }
}
