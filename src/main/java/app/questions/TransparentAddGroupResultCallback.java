/*
 * Handles activity results for TransparentAddGroupActivity in one of two modes, chosen by type.
 * Type 0 takes a group name and id from a successful result, stores the name in initialValueOne
 * and records both through setAttachmentAnswer. Any other type resolves a picked content URI to a
 * file path through the _data column. It stores that path in initialValueOne and records it
 * against the attachment question's id. Results that are not RESULT_OK, or that carry no data, are
 * ignored.
 */
package app.questions;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.app.magnitudegoldkotlin.ui.seenclient.TransparentAddGroupActivity;
import com.talvatec.data.QuestionModel;

import app.util.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class TransparentAddGroupResultCallback implements ActivityResultCallback {
    // Selects which of the two result handlers this instance acts as.
    public final int type;
    public final TransparentAddGroupActivity addGroupActivity;

    public TransparentAddGroupResultCallback(TransparentAddGroupActivity transparentAddGroupActivity, int type) {
        this.type = type;
        this.addGroupActivity = transparentAddGroupActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK.
                if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
                    String stringExtra = activityResult.getData().getStringExtra(AppConstants.EXTRA_GROUP_NAME);
                    // The result must carry EXTRA_GROUP_NAME; otherwise checkNotNull throws.
                    Intrinsics.checkNotNull(stringExtra);
                    this.addGroupActivity.initialValueOne = stringExtra;
                    // A missing group id defaults to 0.
                    this.addGroupActivity.setAttachmentAnswer(activityResult.getData().getIntExtra(AppConstants.EXTRA_GROUP_ID, 0), this.addGroupActivity.initialValueOne);
                    return;
                }
                return;
            default:
                ActivityResult fileResult = (ActivityResult) obj;
                if (fileResult.getResultCode() == -1 && fileResult.getData() != null) {
                    String filePath = null;
                    // Without a content URI, filePath stays null and the result is ignored.
                    if (fileResult.getData().getData() != null) {
                        Uri data = fileResult.getData().getData();
                        // The path is read from the _data column. It stays null if the provider
                        // does not expose it or the cursor has no rows.
                        String[] projection = {"_data"};
                        // A null mActivity raises Kotlin's UninitializedPropertyAccessException
                        // instead of skipping the result.
                        Context context = this.addGroupActivity.mActivity;
                        if (context != null) {
                            Cursor cursor = context.getContentResolver().query(data, projection, null, null, null);
                            Integer columnIndex = null;
                            if (cursor != null) {
                                // getColumnIndex returns -1 for an unknown column, which leaves
                                // columnIndex null.
                                int index = cursor.getColumnIndex("_data");
                                if (index >= 0) {
                                    columnIndex = Integer.valueOf(index);
                                }
                            }
                            boolean hasRow = false;
                            if (cursor != null) {
                                // moveToFirst returns false for an empty cursor, so no value is
                                // read.
                                hasRow = cursor.moveToFirst();
                            }
                            if (columnIndex != null && hasRow) {
                                filePath = cursor.getString(columnIndex.intValue());
                            }
                            // The cursor is closed before the path is checked, on both outcomes.
                            if (cursor != null) {
                                cursor.close();
                            }
                            // A null path means no answer is stored.
                            if (filePath == null) {
                                return;
                            }
                            // For a non-null String, valueOf returns the same text, so the path is
                            // unchanged.
                            filePath = String.valueOf(filePath);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                            throw null;
                        }
                    }
                    // Reached with null when the result carried no URI.
                    if (filePath == null) {
                        return;
                    }
                    this.addGroupActivity.initialValueOne = String.valueOf(filePath);
                    TransparentAddGroupActivity transparentAddGroupActivity = this.addGroupActivity;
                    QuestionModel questionModel = transparentAddGroupActivity.mAttachQuestionModel;
                    // mAttachQuestionModel must be set before a file result arrives; otherwise
                    // Kotlin's UninitializedPropertyAccessException is thrown.
                    if (questionModel != null) {
                        transparentAddGroupActivity.setAttachmentAnswer(questionModel.getQuestionId(), this.addGroupActivity.initialValueOne);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mAttachQuestionModel");
                        throw null;
                    }
                }
                return;
        }
    }
}
