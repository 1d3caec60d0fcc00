/*
 * Applies three activity results to a SeenClientFragment, picked by the type given at
 * construction; each acts only on RESULT_OK (-1) with a data intent. Types 0 and 1 run identical
 * steps: decode a question model from the JSON extra and pass it to the fragment's
 * updateQuestionModel. Any other type copies a selected flag, index and value from the extras into
 * the fragment's fields and asks it to refresh its questions.
 */
package app.questions;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.google.gson.Gson;
import com.talvatec.data.QuestionModel;

import app.util.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class SeenClientResultCallback implements androidx.activity.result.ActivityResultCallback {
    // Selects which result launcher this callback serves.
    public final int type;
    public final SeenClientFragment fragment;

    /**
     * Types 0 and 1 behave identically, so either value gives the same handling.
     */
    public SeenClientResultCallback(SeenClientFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int type = this.type;
        SeenClientFragment fragment = this.fragment;
        switch (type) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                int marker = SeenClientFragment.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // A missing extra makes Gson return null and the check below throw, so the
                        // result must carry the model JSON.
                        QuestionModel model = new Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_RETURN_MODEL), QuestionModel.class);
                        Intrinsics.checkNotNullExpressionValue(model, "returnModel");
                        fragment.updateQuestionModel(model);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ActivityResult result2 = (ActivityResult) obj;
                int marker2 = SeenClientFragment.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(result2, "result");
                if (result2.getResultCode() == -1) {
                    Intent intent = result2.getData();
                    if (intent != null) {
                        QuestionModel model2 = new Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_RETURN_MODEL), QuestionModel.class);
                        Intrinsics.checkNotNullExpressionValue(model2, "returnModel");
                        fragment.updateQuestionModel(model2);
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult result3 = (ActivityResult) obj;
                int marker3 = SeenClientFragment.COMPANION_MARKER;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(result3, "result");
                // -1 is Activity.RESULT_OK; other codes leave the selection fields as they were.
                if (result3.getResultCode() == -1) {
                    Intent intent = result3.getData();
                    if (intent != null) {
                        // The flag and index default to false and 0 when absent. The value extra
                        // is required, and all three fields are set before the refresh.
                        fragment.mSelectedFlag = intent.getBooleanExtra(AppConstants.EXTRA_SELECTED_FLAG, false);
                        fragment.mSelectedIndex = intent.getIntExtra(AppConstants.EXTRA_SELECTED_INDEX, 0);
                        String stringExtra = intent.getStringExtra(AppConstants.EXTRA_SELECTED_VALUE);
                        Intrinsics.checkNotNull(stringExtra);
                        fragment.mSelectedValue = stringExtra;
                        fragment.refreshQuestions();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
