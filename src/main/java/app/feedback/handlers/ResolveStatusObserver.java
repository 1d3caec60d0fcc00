/*
 * Handles the server's reply to a resolve-status request for FeedbackFragment. It first closes the
 * shared loading dialog and then branches on the reply. A "Success" status updates local resolve
 * state and reloads the list. Any other status toasts the server's error text and stops the
 * pull-to-refresh spinner. On success, the shared haveOfflineEntry flag, read when the reply
 * arrives, decides whether listed rows are updated or the offline resolve table is wiped.
 */
package app.feedback.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.talvatec.data.DataWrapper;
import com.talvatec.data.ModelResolveStatusResponse;
import com.talvatec.data.ObjUpdateFormStatu;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.databinding.MainScreenBindingBase;
import app.data.ContactStore;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

public final class ResolveStatusObserver implements Observer {
    public final FeedbackFragment fragment;
    /**
     * Shared mutable cell. Its element is read in onChanged, so a change the caller makes after
     * construction is still seen.
     */
    public final Ref.BooleanRef haveOfflineEntry;
    /**
     * Entries whose report ids are marked resolved on success when the flag is true; an empty list
     * does nothing.
     */
    public final ArrayList tempList;

    public ResolveStatusObserver(FeedbackFragment feedbackFragment, Ref.BooleanRef booleanRef, ArrayList arrayList) {
        this.fragment = feedbackFragment;
        this.haveOfflineEntry = booleanRef;
        this.tempList = arrayList;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Ref.BooleanRef booleanRef;
        DataWrapper<ModelResolveStatusResponse> response = (DataWrapper) obj;
        int i = FeedbackFragment.REQUEST_CODE;
        FeedbackFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        booleanRef = this.haveOfflineEntry;
        Intrinsics.checkNotNullParameter(booleanRef, "$haveOfflineentry");
        ArrayList<ObjUpdateFormStatu> tempList = this.tempList;
        Intrinsics.checkNotNullParameter(tempList, "$tempList");
        // Creates the shared LoadingDialogManager if none exists yet and dismisses it on the
        // fragment's activity before any branch, so every outcome, a failed request included, goes
        // through dismiss first.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager loadingDialogManagerInstance = LoadingDialogManager.instance;
        if (loadingDialogManagerInstance != null) {
            FragmentActivity fragmentActivityRequireActivity = this$0.requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity()");
            loadingDialogManagerInstance.dismiss(fragmentActivityRequireActivity);
        }
        // A null data payload (a failed request) toasts the wrapper's message and stops the
        // refresh spinner.
        if (response.getData() != null) {
            ModelResolveStatusResponse data = response.getData();
            Intrinsics.checkNotNull(data);
            // StringsKt.equals with ignoreCase false is an exact, null-safe match: "success" in
            // another case or a null status goes to the error branch.
            if (kotlin.text.StringsKt.equals(data.getStatus(), "Success", false)) {
                // When the flag is true, each entry's resolve status is updated under the
                // fragment's activityId and the entry's report id.
                if (booleanRef.element) {
                    if (!tempList.isEmpty()) {
                        for (ObjUpdateFormStatu statu : tempList) {
                            ContactStore.updateResolveStatus(this$0.activityId, statu.getReportId());
                        }
                    }
                } else {
                    // Otherwise, delete with a null where clause removes every row of
                    // OfflineFormResolveStatus. Nothing is deleted when TalvaTecApp.database is
                    // null.
                    SQLiteDatabase sQLiteDatabase = TalvaTecApp.database;
                    if (sQLiteDatabase != null) {
                        sQLiteDatabase.delete("OfflineFormResolveStatus", null, null);
                    }
                    // Runs even when the database is null and no rows were deleted.
                    this$0.deleteStaleBgUpdates();
                }
                ((MainScreenBindingBase) this$0.getBinding()).subtitleText.setVisibility(View.GONE);
                // Success returns here without calling setRefreshing(false), unlike both failure
                // paths.
                this$0.refreshData2();
                return;
            }
            AppUtils appUtils = AppUtils.INSTANCE;
            FragmentActivity fragmentActivityRequireActivity2 = this$0.requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity2, "requireActivity()");
            ModelResolveStatusResponse data2 = response.getData();
            Intrinsics.checkNotNull(data2);
            String errorText = data2.getErrorText();
            // A non-success reply whose errorText is null throws here instead of showing a toast.
            Intrinsics.checkNotNull(errorText);
            AppUtils.showShortToast(fragmentActivityRequireActivity2, errorText);
            ((MainScreenBindingBase) this$0.getBinding()).refreshLayout.setRefreshing(false);
        } else {
            AppUtils.showShortToast(this$0.requireActivity(), response.getMessage());
            ((MainScreenBindingBase) this$0.getBinding()).refreshLayout.setRefreshing(false);
        }
    }
}
