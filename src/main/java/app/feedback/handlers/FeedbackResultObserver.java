/*
 * Turns server responses for the feedback screen into UI. Kind 0 handles the sort-by reply, and
 * any other kind handles a form-resend reply. Both branches first close the shared loading dialog.
 * They create the LoadingDialogManager singleton if none exists yet, so the dismiss call always
 * has an instance to use. The sort-by branch builds a bottom sheet that lists a default entry
 * followed by the server's sort questions. The resend branch shows either the server's error text
 * as a toast or a fixed alert.
 */
package app.feedback.handlers;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.databinding.DialogSortByFeedbackListBinding;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvatec.data.MainModel;
import com.talvatec.data.ResponseModel;
import com.talvatec.data.SortByQuestions;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackResultObserver implements Observer {
    // Selects which of the fragment's observers this instance acts as.
    public final int kind;

    /**
     * Supplies the activity, resources and current sort name. It must be attached, since
     * requireActivity throws otherwise.
     */
    public final FeedbackFragment fragment;

    public FeedbackResultObserver(FeedbackFragment feedbackFragment, int i) {
        this.kind = i;
        this.fragment = feedbackFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        FeedbackFragment feedbackFragment = this.fragment;
        switch (i) {
            case 0:
                MainModel mainModel = (MainModel) obj;
                int i2 = FeedbackFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                // The dismiss runs before any status check, so the spinner closes on failed
                // replies as well as good ones.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                if (loadingDialogManager != null) {
                    FragmentActivity requireActivity = feedbackFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    loadingDialogManager.dismiss(requireActivity);
                }
                // When showServerMessage reports an error, this branch does nothing more.
                // String.valueOf turns a null error text into "null" instead of passing null.
                if (!AppUtils.showServerMessage(feedbackFragment.getMActivity(), mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()))) {
                    ArrayList arrayList = new ArrayList();
                    // The default option with id 0 always comes first, so the sheet has at least
                    // one row even when the server sends no questions. For example, three
                    // questions from the server give four rows, with the default on top.
                    arrayList.add(new SortByQuestions(0, AppConstants.SORT_DEFAULT_OPTION));
                    Collection sortByQuestionsList = mainModel.getSortByQuestions();
                    // z starts true and stays true when the server list is null or empty. Only a
                    // non-empty list is appended after the default.
                    boolean z = true;
                    if (sortByQuestionsList != null && !sortByQuestionsList.isEmpty()) {
                        z = false;
                    }
                    if (!z) {
                        ArrayList<SortByQuestions> sortByQuestionsList2 = mainModel.getSortByQuestions();
                        Intrinsics.checkNotNull(sortByQuestionsList2);
                        arrayList.addAll(sortByQuestionsList2);
                    }
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(feedbackFragment.requireActivity());
                    // The layout is inflated without a parent, so its root is not attached to
                    // anything until setContentView puts it into the sheet.
                    ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(feedbackFragment.getContext()), R.layout.dialog_sort_by_feedback_list, null, false, null);
                    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(\n            Lay…st, null, false\n        )");
                    DialogSortByFeedbackListBinding dialogBinding = (DialogSortByFeedbackListBinding) inflated;
                    bottomSheetDialog.setContentView(dialogBinding.getRoot());
                    // The close icon gets a DialogDismissListener that holds this sheet, with kind
                    // 0.
                    dialogBinding.iconImage.setOnClickListener(new DialogDismissListener(bottomSheetDialog, 0));
                    if (!arrayList.isEmpty()) {
                        SortByAdapter sortByAdapter = new SortByAdapter(arrayList, feedbackFragment.sortByName, bottomSheetDialog, feedbackFragment.getMActivity(), feedbackFragment);
                        dialogBinding.recyclerView.setAdapter(sortByAdapter);
                    }
                    // The sheet is shown only after its content and adapter are in place.
                    bottomSheetDialog.show();
                    return;
                }
                return;
            default:
                // The value is cast to MainModel, so a response of any other type throws
                // ClassCastException. After the cast it is read only through ResponseModel
                // getters.
                ResponseModel responseModel = (MainModel) obj;
                int i3 = FeedbackFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager2 = LoadingDialogManager.instance;
                if (loadingDialogManager2 != null) {
                    FragmentActivity requireActivity2 = feedbackFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    loadingDialogManager2.dismiss(requireActivity2);
                }
                // A null response or a non-zero error code ends here once the loading dialog is
                // closed, with no message shown to the user.
                if (responseModel != null && responseModel.getErrorCode() == 0) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    FragmentActivity requireActivity3 = feedbackFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                    // Even with code 0, the status can still mark an error. The error text is then
                    // shown as a toast when it is non-null.
                    if (AppUtils.showServerMessage(requireActivity3, responseModel.getStatus(), responseModel.getErrorCode(), String.valueOf(responseModel.getErrorText()))) {
                        FragmentActivity requireActivity4 = feedbackFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity4, "requireActivity()");
                        String errorText = responseModel.getErrorText();
                        if (errorText != null) {
                            Intrinsics.checkNotNull(errorText);
                            AppUtils.showShortToast(requireActivity4, errorText);
                        }
                        return;
                    }
                    // This point is reached when the error code is 0 and showServerMessage reports
                    // nothing. The alert uses the app name as its title and the resend message as
                    // its text, with no click handler.
                    FragmentActivity requireActivity5 = feedbackFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity5, "requireActivity()");
                    String string = feedbackFragment.getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(string, "resources\n              …String(R.string.app_name)");
                    String string2 = feedbackFragment.getResources().getString(R.string.msg_formResend);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources\n              …(R.string.msg_formResend)");
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE_ALERT, requireActivity5, null, string, string2, false);
                    return;
                }
                return;
        }
    }
}
