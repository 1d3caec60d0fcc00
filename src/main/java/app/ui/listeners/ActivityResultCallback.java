/*
 * Handles activity results for AddGroupActivity, with the branch chosen by requestType. Type 0
 * reads an image path extra and the question id extra from the returned intent. Any other type
 * uses the path of the returned content Uri and the question held in mAttachQuestionModel. Both
 * branches store the path in searchText and then call onAttachmentPicked. Results other than
 * RESULT_OK, and results without data, are ignored.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity;
import com.talvatec.data.QuestionModel;


import kotlin.jvm.internal.Intrinsics;

import app.util.AppConstants;

public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback<ActivityResult> {
    public final AddGroupActivity activity;
    public final int requestType;

    public ActivityResultCallback(AddGroupActivity activity, int requestType) {
        // requestType selects the branch in onActivityResult.
        this.requestType = requestType;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.requestType) {
            case 0:
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK; a cancelled or other result leaves the activity
                // untouched.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        String stringExtra = data.getStringExtra(AppConstants.KEY_IMAGE_PATH);
                        // Throws NullPointerException if the image path extra is missing, before
                        // searchText is changed.
                        Intrinsics.checkNotNull(stringExtra);
                        this.activity.searchText = stringExtra;
                        // A missing question id extra defaults to 0.
                        this.activity.onAttachmentPicked(data.getIntExtra(AppConstants.KEY_QUESTION_ID, 0), this.activity.searchText);
                        return;
                    }
                    return;
                }
                return;
            default:
                ActivityResult result2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intrinsics.checkNotNullParameter(result2, "result");
                if (result2.getResultCode() == -1) {
                    Intent data2 = result2.getData();
                    if (data2 != null) {
                        // The Uri comes from getData() on the intent, not from an extra.
                        Uri data3 = data2.getData();
                        // With no Uri, searchText is null and no attachment is stored.
                        this.activity.searchText = data3 != null ? data3.getPath() : null;
                        AddGroupActivity addGroupActivity = this.activity;
                        QuestionModel questionModel = addGroupActivity.mAttachQuestionModel;
                        // A null mAttachQuestionModel throws UninitializedPropertyAccessException
                        // after searchText has already been overwritten.
                        if (questionModel != null) {
                            addGroupActivity.onAttachmentPicked(questionModel.getQuestionId(), this.activity.searchText);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mAttachQuestionModel");
                            throw null;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
