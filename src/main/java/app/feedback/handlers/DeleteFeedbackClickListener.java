/*
 * Handles a tap in a feedback item's bottom sheet by closing the sheet, checking connectivity and
 * then asking the user to confirm the delete. With no network it shows an alert and stops;
 * otherwise it opens a confirm dialog whose FeedbackFragment.FeedbackDeleteClickListener gets the
 * same position, type, sheet, row model and confirmed flag, so the delete itself waits for that
 * confirmation.
 */
package app.feedback.handlers;

import android.view.View;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import app.util.AppConstants;
import app.util.AppUtils;

public final class DeleteFeedbackClickListener implements View.OnClickListener {
    public final int type;
    public final FeedbackFragment fragment;
    public final OutDataModel modelRowInOut;
    public final int position;
    public final boolean confirmed;
    public final BottomSheetDialog dialog;

    public DeleteFeedbackClickListener(int position, int type, FeedbackFragment fragment, BottomSheetDialog dialog, OutDataModel modelRowInOut, boolean confirmed) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.modelRowInOut = modelRowInOut;
        this.position = position;
        this.confirmed = confirmed;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        FeedbackFragment fragment = this.fragment;
        // The sheet closes first, so it is gone whether the alert or the confirm dialog follows.
        dialog.dismiss();
        AppUtils appUtils = AppUtils.INSTANCE;
        if (!appUtils.isNetworkAvailable(fragment.getActivity())) {
            AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, fragment.requireActivity(), null, fragment.getResources().getString(R.string.app_name), fragment.getResources().getString(R.string.msg_internet_unavailable_msg), false);
            return;
        }
        int position = this.position;
        boolean confirmed = this.confirmed;
        final int type = this.type;
        AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_CONFIRM, fragment.requireActivity(), new FeedbackFragment.FeedbackDeleteClickListener(position, type, fragment, dialog, modelRowInOut, confirmed), fragment.getResources().getString(R.string.app_name), fragment.getResources().getString(R.string.msg_confirm_delete_feedback), false);
    }
}
