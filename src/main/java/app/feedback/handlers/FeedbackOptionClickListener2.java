/*
 * Reacts to taps on the options in a feedback row's bottom sheet. The action value picks one of
 * three outcomes. Action 0 closes the sheet and asks for confirmation before a resend, passing the
 * fragment, sheet and row model to CaptureResendClickListener. Action 1 only shows an alert that
 * analytics are not available, and leaves the sheet open. Any other value closes the sheet and
 * opens CommonActivity on the out-data screen for the row, through the fragment's refresh
 * launcher.
 */
package app.feedback.handlers;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.AppConstants;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.ui.CommonActivity;
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment.CaptureResendClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.talvatec.data.OutDataModel;
import com.talvatec.mia.R;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackOptionClickListener2 implements View.OnClickListener {
    /**
     * 0 and 1 pick the resend and analytics branches. Every other value, for example 2, falls
     * through to the default branch that opens the screen.
     */
    public final int action;
    public final BottomSheetDialog dialog;
    public final FeedbackFragment fragment;
    /**
     * The row this tap acts on. It goes to the resend confirmation as an object, or to the opened
     * screen as JSON.
     */
    public final OutDataModel model;

    public FeedbackOptionClickListener2(int i, FeedbackFragment feedbackFragment, BottomSheetDialog bottomSheetDialog, OutDataModel outDataModel) {
        this.action = i;
        this.dialog = bottomSheetDialog;
        this.fragment = feedbackFragment;
        this.model = outDataModel;
    }

    @Override
    public final void onClick(View view) {
        FeedbackFragment feedbackFragment;
        int i = this.action;
        OutDataModel outDataModel = this.model;
        FeedbackFragment feedbackFragment2 = this.fragment;
        BottomSheetDialog bottomSheetDialog = this.dialog;
        switch (i) {
            case 0:
                feedbackFragment = feedbackFragment2;
                int i2 = FeedbackFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                // The sheet is dismissed before the confirmation appears, but its reference is
                // still handed to CaptureResendClickListener.
                bottomSheetDialog.dismiss();
                AppUtils appUtils = AppUtils.INSTANCE;
                FragmentActivity requireActivity = feedbackFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                String string = feedbackFragment.requireActivity().getResources().getString(R.string.msg_formResend_confirmation);
                Intrinsics.checkNotNullExpressionValue(string, "requireActivity().resour…_formResend_confirmation)");
                AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_CONFIRM, requireActivity, new CaptureResendClickListener(feedbackFragment, bottomSheetDialog, outDataModel), "", string, false);
                return;
            case 1:
                feedbackFragment = feedbackFragment2;
                int i3 = FeedbackFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                // This alert is shown on the fragment's capture activity rather than on
                // requireActivity(), and the sheet is not dismissed here.
                CaptureMainActivity captureActivity = feedbackFragment.getMActivity();
                AppUtils appUtils2 = AppUtils.INSTANCE;
                String string2 = feedbackFragment.getResources().getString(R.string.not_access_analytics);
                Intrinsics.checkNotNullExpressionValue(string2, "resources\n              …ing.not_access_analytics)");
                AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, captureActivity, null, "", string2, false);
                return;
            default:
                int i4 = FeedbackFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$dialog");
                Intrinsics.checkNotNullParameter(feedbackFragment2, "this$0");
                Intrinsics.checkNotNullParameter(outDataModel, "$modelRowInOut");
                bottomSheetDialog.dismiss();
                // getActivity() must not be null here, because the Intent constructor needs a
                // context to build the CommonActivity component.
                Intent intent = new Intent(feedbackFragment2.getActivity(), CommonActivity.class);
                intent.putExtra(AppConstants.EXTRA_SCREEN, AppConstants.SCREEN_OUT_DATA);
                intent.putExtra(AppConstants.EXTRA_FROM_FEEDBACK, true);
                // The row model travels as a Gson JSON string, so the receiving screen has to
                // decode it from JSON.
                intent.putExtra(AppConstants.EXTRA_OUT_DATA, new Gson().toJson(outDataModel));
                // Launching through the fragment's registered launcher, rather than startActivity,
                // routes the result back to that launcher's callback when the screen closes.
                feedbackFragment2.getRefreshLauncher().launch(intent);
                return;
        }
    }

    // Always runs the "analytics not accessible" action.
    public FeedbackOptionClickListener2(FeedbackFragment feedbackFragment, BottomSheetDialog bottomSheetDialog, OutDataModel outDataModel) {
        this.action = 1;
        this.fragment = feedbackFragment;
        this.dialog = bottomSheetDialog;
        this.model = outDataModel;
    }
}
