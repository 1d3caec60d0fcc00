/*
 * Handles LiveData results for two screens, and the constructor that builds the observer picks
 * which one. Type 0 serves an establishment-user activity: it may dismiss the loading dialog,
 * shows a server message as a toast when one applies, and otherwise puts the returned page of
 * users into the list. Type 1 serves a feedback fragment: it dismisses the loading dialog and,
 * when results exist, shows a dialog with a release-date or expired-mobi message, using the server
 * text when there is one.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.databinding.SearchListBinding2;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.ui.establishmentuser.EstablishmentUserActivity;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.talvatec.data.DataWrapper;
import com.talvatec.data.GetDynamicMessagesResponseModel;
import com.talvatec.data.GetDynamicMessagesResultModel;
import com.talvatec.data.MainModel;
import com.talvatec.mia.R;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ResultObserver implements Observer {
    /**
     * 0 means owner is an EstablishmentUserActivity and 1 means it is a FeedbackFragment; only the
     * constructors set it.
     */
    public final int type;
    public final Object owner;
    /**
     * For type 0 it decides whether the loading dialog is dismissed; for type 1 it selects the
     * expired-mobi message (true) or the release-date message (false).
     */
    public final boolean flag;

    /**
     * Builds a type 1 observer for the feedback fragment.
     */
    public ResultObserver(FeedbackFragment feedbackFragment, boolean flag) {
        this.type = 1;
        this.owner = feedbackFragment;
        this.flag = flag;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Stays true while the server message is missing or empty, so the string resource is used
        boolean messageEmpty = true;
        switch (this.type) {
            case 0:
                EstablishmentUserActivity establishmentUserActivity = (EstablishmentUserActivity) this.owner;
                MainModel mainModel = (MainModel) obj;
                int defaultInt = EstablishmentUserActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(establishmentUserActivity, "this$0");
                // Type 0 dismisses the loading dialog only when flag is set; otherwise the dialog
                // is left as it is.
                boolean dismissLoading = this.flag;
                if (dismissLoading) {
                    // The shared loading dialog manager is created on first use, so dismiss has an
                    // instance to run on.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                    if (loadingDialogManager != null) {
                        EstablishmentUserActivity activity = establishmentUserActivity.thisActivity;
                        // thisActivity is a late-initialised property:
                        // throwUninitializedPropertyAccessException throws if it was never set, so
                        // the throw null after it is never reached.
                        if (activity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("thisActivity");
                            throw null;
                        }
                        loadingDialogManager.dismiss(activity);
                    }
                }
                // The server-message check runs only for a non-null model whose error code is 0;
                // any other error code goes straight on to the list update.
                if (mainModel != null && mainModel.getErrorCode() == 0) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    EstablishmentUserActivity activity2 = establishmentUserActivity.thisActivity;
                    if (activity2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("thisActivity");
                        throw null;
                    }
                    // When showServerMessage returns true, the error text is shown as a long toast
                    // and the method returns without touching the list.
                    if (AppUtils.showServerMessage(activity2, mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()))) {
                        EstablishmentUserActivity activity3 = establishmentUserActivity.thisActivity;
                        if (activity3 != null) {
                            Toast.makeText(activity3, mainModel.getErrorText(), Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("thisActivity");
                            throw null;
                        }
                    }
                }
                // A null model stops here, after the loading dialog was handled and before the
                // list is changed.
                if (mainModel == null) {
                    return;
                }
                SearchListBinding2 searchListBinding2 = establishmentUserActivity.mBinding;
                if (searchListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                // The list is made visible and the empty-state text hidden before the new users
                // are added.
                searchListBinding2.recyclerView.setVisibility(View.VISIBLE);
                SearchListBinding2 searchListBinding22 = establishmentUserActivity.mBinding;
                if (searchListBinding22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                searchListBinding22.emptyText.setVisibility(View.GONE);
                // The total page count is stored and this page's users are passed on; page is
                // incremented only afterwards and only on this path.
                establishmentUserActivity.pageCount = mainModel.getTotalPages();
                establishmentUserActivity.showUsers(mainModel.getActivityEstablishmentUser());
                establishmentUserActivity.page++;
                return;
            default:
                FeedbackFragment feedbackFragment = (FeedbackFragment) this.owner;
                DataWrapper dataWrapper = (DataWrapper) obj;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                // Type 1 dismisses the loading dialog for every result, even one without data.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = new LoadingDialogManager();
                }
                LoadingDialogManager loadingDialogManager2 = LoadingDialogManager.instance;
                if (loadingDialogManager2 != null) {
                    FragmentActivity requireActivity = feedbackFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    loadingDialogManager2.dismiss(requireActivity);
                }
                // Nothing is shown when the wrapper has no data or the result list is null or
                // empty.
                if (dataWrapper.getData() != null) {
                    Object data = dataWrapper.getData();
                    Intrinsics.checkNotNull(data);
                    Collection result = ((GetDynamicMessagesResponseModel) data).getResult();
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    Object data2 = dataWrapper.getData();
                    Intrinsics.checkNotNull(data2);
                    ArrayList result2 = ((GetDynamicMessagesResponseModel) data2).getResult();
                    String releaseDateValidationMessage;
                    // Only the first result entry is read; flag false takes its release-date
                    // message, and flag true takes its expired-mobi message.
                    if (!this.flag) {
                        String releaseDateMessage = ((GetDynamicMessagesResultModel) result2.get(0)).getReleaseDateValidationMessage();
                        if (releaseDateMessage != null && releaseDateMessage.length() != 0) {
                            messageEmpty = false;
                        }
                        if (!messageEmpty) {
                            releaseDateValidationMessage = ((GetDynamicMessagesResultModel) result2.get(0)).getReleaseDateValidationMessage();
                        } else {
                            // R.string.release_date is used when the server's release-date message
                            // is missing.
                            releaseDateValidationMessage = feedbackFragment.requireActivity().getResources().getString(R.string.release_date);
                            Intrinsics.checkNotNullExpressionValue(releaseDateValidationMessage, "{\n                      \u2026                        }");
                        }
                    } else {
                        String mobiExpiredValidationMessage = ((GetDynamicMessagesResultModel) result2.get(0)).getMobiExpiredValidationMessage();
                        if (mobiExpiredValidationMessage != null && mobiExpiredValidationMessage.length() != 0) {
                            messageEmpty = false;
                        }
                        if (!messageEmpty) {
                            releaseDateValidationMessage = ((GetDynamicMessagesResultModel) result2.get(0)).getMobiExpiredValidationMessage();
                        } else {
                            // R.string.mobi_expired is used when the server's expired-mobi message
                            // is missing.
                            releaseDateValidationMessage = feedbackFragment.requireActivity().getResources().getString(R.string.mobi_expired);
                            Intrinsics.checkNotNullExpressionValue(releaseDateValidationMessage, "{\n                      \u2026                        }");
                        }
                    }
                    AppUtils appUtils2 = AppUtils.INSTANCE;
                    FragmentActivity requireActivity2 = feedbackFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                    // The app name string and the chosen message are passed to showMessageOnUi
                    // with AppConstants.DIALOG_TYPE to show the dialog.
                    String string = feedbackFragment.requireActivity().getResources().getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(string, "requireActivity().resour\u2026String(R.string.app_name)");
                    AppUtils.showMessageOnUi(AppConstants.DIALOG_TYPE, requireActivity2, null, string, releaseDateValidationMessage, false);
                    return;
                }
                return;
        }
    }

    /**
     * The parameter order is the reverse of the fragment constructor; the two signatures are all
     * that tells the two types apart.
     */
    public ResultObserver(boolean flag, EstablishmentUserActivity establishmentUserActivity) {
        this.type = 0;
        this.flag = flag;
        this.owner = establishmentUserActivity;
    }
}
