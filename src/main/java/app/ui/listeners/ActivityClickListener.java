/*
 * Click handler whose behaviour is chosen by kind. For kind 0 it marks the AddGroupActivity as
 * picking, dismisses the dialog and launches CameraActivity through galleryLauncher, passing
 * requestCode as the question id extra. For any other kind it forwards requestCode and the
 * question model to QuestionBinder's shared selectionCallback as a remove request.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.listener.AttachmentActionListener;

import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity;
import com.app.magnitudegoldkotlin.utils.CameraActivity;
import com.talvatec.data.QuestionModel;

import app.databinding.ImageRowBindingBase;

import kotlin.jvm.internal.Intrinsics;

import app.questions.QuestionBinder;

import app.util.AppConstants;

public final class ActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final int requestCode;

    /**
     * Argument order: the first int is requestCode and the second is kind; owner and payload are
     * cast per kind in onClick.
     */
    public ActivityClickListener(int i, int i2, Object obj, Object obj2) {
        this.kind = i2;
        this.owner = obj;
        this.payload = obj2;
        this.requestCode = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddGroupActivity addGroupActivity = (AddGroupActivity) this.owner;
                Dialog dialog = (Dialog) this.payload;
                // Intrinsics.checkNotNullParameter throws NullPointerException when owner or
                // payload is null.
                Intrinsics.checkNotNullParameter(addGroupActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // isPicking is set before the dialog is dismissed and the camera screen is
                // launched.
                addGroupActivity.isPicking = true;
                dialog.dismiss();
                AddGroupActivity addGroupActivity2 = addGroupActivity.mActivity;
                // When mActivity is null, the next call throws an
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (addGroupActivity2 != null) {
                    Intent intent = new Intent(addGroupActivity2, CameraActivity.class);
                    intent.putExtra(AppConstants.KEY_QUESTION_ID, this.requestCode);
                    addGroupActivity.galleryLauncher.launch(intent);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                throw null;
            default:
                ImageRowBindingBase imageRowBindingBase = (ImageRowBindingBase) this.owner;
                QuestionModel questionModel = (QuestionModel) this.payload;
                QuestionBinder questionBinder = QuestionBinder.INSTANCE;
                Intrinsics.checkNotNullParameter(imageRowBindingBase, "$rowAttachment");
                Intrinsics.checkNotNullParameter(questionModel, "$queModel");
                // Only checks that leftIcon is non-null; the value is not used further.
                Intrinsics.checkNotNullExpressionValue(imageRowBindingBase.leftIcon, "rowAttachment.rowAttachImgDelete");
                AttachmentActionListener attachmentActionListener = QuestionBinder.selectionCallback;
                // With no selectionCallback registered, the click is ignored.
                if (attachmentActionListener != null) {
                    // The question id is read but its value is discarded.
                    questionModel.getQuestionId();
                    attachmentActionListener.onRemoveClick(this.requestCode, questionModel);
                    return;
                }
                return;
        }
    }
}
