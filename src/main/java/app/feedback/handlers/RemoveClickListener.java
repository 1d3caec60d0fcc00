/*
 * Handles the remove option for a recurring row, on either the feedback list or the feedback
 * detail screen. Kind 0 treats the host as a FeedbackFragment, and any other kind treats it as a
 * FeedbackDetailFragment. Both branches close the bottom sheet and then ask for confirmation. They
 * pass the row index, host, sheet and row model on to that screen's own confirm listener.
 */
package app.feedback.handlers;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.feedbackdetail.FeedbackDetailFragment;
import app.feedbackdetail.FeedbackDetailFragment.RemoveRecursionListener;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.BaseBindingFragment;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment.RemoveRecursionClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetDialog dialog;
    /**
     * Declared as the shared base type. onClick casts it according to kind, so a host that does
     * not match kind throws ClassCastException.
     */
    public final BaseBindingFragment host;
    public final OutDataModel model;
    /**
     * The row index, passed unchanged to the confirm listener. It is the fourth constructor
     * argument, coming before kind.
     */
    public final int index;

    public RemoveClickListener(BottomSheetDialog bottomSheetDialog, BaseBindingFragment baseBindingFragment, OutDataModel outDataModel, int i, int i2) {
        this.kind = i2;
        this.dialog = bottomSheetDialog;
        this.host = baseBindingFragment;
        this.model = outDataModel;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.index;
        OutDataModel outDataModel = this.model;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        BaseBindingFragment baseBindingFragment = this.host;
        switch (i) {
            case 0:
                FeedbackFragment feedbackFragment = (FeedbackFragment) baseBindingFragment;
                int i3 = FeedbackFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                // In the list branch the sheet must not be null. It closes before the confirmation
                // appears.
                bottomSheetDialog.dismiss();
                AppUtils appUtils = AppUtils.INSTANCE;
                FragmentActivity requireActivity = feedbackFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                String string = feedbackFragment.getResources().getString(R.string.msg_confirm_removerecursion);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…_confirm_removerecursion)");
                AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_CONFIRM, requireActivity, new RemoveRecursionClickListener(i2, feedbackFragment, bottomSheetDialog, outDataModel), "", string, false);
                return;
            default:
                FeedbackDetailFragment feedbackDetailFragment = (FeedbackDetailFragment) baseBindingFragment;
                int i4 = FeedbackDetailFragment.NO_VALUE;
                Intrinsics.checkNotNullParameter(feedbackDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                // The detail screen may pass no sheet, so the dismiss is skipped when it is null.
                // The null is still passed on to RemoveRecursionListener.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                // With no activity attached there is nowhere to show the dialog, so the tap does
                // nothing beyond closing the sheet.
                Activity activity = feedbackDetailFragment.activity;
                if (activity != null) {
                    AppUtils appUtils2 = AppUtils.INSTANCE;
                    String resourceString = androidx.activity.CommonHelpers.getResourceString(feedbackDetailFragment, R.string.msg_confirm_removerecursion, "resources.getString(R.st…_confirm_removerecursion)");
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_CONFIRM, activity, new RemoveRecursionListener(i2, feedbackDetailFragment, bottomSheetDialog, outDataModel), "", resourceString, false);
                    return;
                }
                return;
        }
    }
}
