/*
 * Routes a tap on the notification dialog to the screen matching the message's type id, then
 * finishes the dialog activity. Type ids 2, 3, 7, 8 and 14 open FeedbackDetailActivity, and 5, 6,
 * 11 and 12 open ActionChatListActivity; any other id only finishes the dialog. Mapped types get
 * extras copied from the message, plus flags marking the launch as coming from a dialog and a
 * notification.
 */
package app.notificationlist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity;
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationDialogActivity;
import com.talvatec.data.ModelFCMMessage;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final ModelFCMMessage message;
    public final NotificationDialogActivity notificationActivity;

    public DialogClickListener(NotificationDialogActivity notificationActivity, ModelFCMMessage modelFCMMessage) {
        this.notificationActivity = notificationActivity;
        this.message = modelFCMMessage;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and button index are ignored, so every button behaves the same.
        NotificationDialogActivity dialogActivity = this.notificationActivity;
        Intrinsics.checkNotNullParameter(dialogActivity, "this$0");
        ModelFCMMessage model = this.message;
        // Stays null for any type id without a case.
        Intent intent = null;
        switch (model.getTypeId()) {
            case 2:
            case 3:
                Context context = dialogActivity.mActivity;
                // mActivity must be initialised; each mapped branch throws otherwise.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                intent = new Intent(context, FeedbackDetailActivity.class);
                break;
            case 5:
            case 6:
            case 11:
            case 12:
                Context context2 = dialogActivity.mActivity;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                intent = new Intent(context2, ActionChatListActivity.class);
                break;
            case 7:
            case 8:
            case 14:
                Context context4 = dialogActivity.mActivity;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mActivity");
                    throw null;
                }
                intent = new Intent(context4, FeedbackDetailActivity.class);
                break;
        }
        // Unmapped type ids end here without starting anything.
        if (intent == null) {
            dialogActivity.finish();
            return;
        }
        intent.putExtra(AppConstants.EXTRA_IS_OUT, model.getBlIsOut());
        intent.putExtra(AppConstants.EXTRA_FROM_DIALOG, true);
        intent.putExtra(AppConstants.EXTRA_FROM_NOTIFICATION, true);
        intent.putExtra(AppConstants.EXTRA_REPORT_ID, model.getReportId());
        intent.putExtra(AppConstants.EXTRA_NOTIFICATION_ID, model.getNotificationId());
        String str = AppConstants.EXTRA_TYPE_FLAG;
        AppUtils appUtils = AppUtils.INSTANCE;
        int typeId = model.getTypeId();
        // True only for ids 3, 6 and 8. For example, 3 passes the three inequality tests and then
        // matches the fourth test, while 2 and 14 give false.
        intent.putExtra(str, typeId != 2 && typeId != 5 && typeId != 7 && (typeId == 3 || typeId == 6 || typeId == 8));
        intent.putExtra(AppConstants.EXTRA_DISPLAY_MESSAGE, model.getDisplayMessage());
        intent.putExtra(AppConstants.EXTRA_ACTIVITY_ID, model.getActivityId());
        // Starts the target from mActivity, then finishes so the dialog screen is closed once the
        // target starts.
        Context context3 = dialogActivity.mActivity;
        if (context3 != null) {
            context3.startActivity(intent);
            dialogActivity.finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mActivity");
        throw null;
    }
}
