/*
 * Observes the server reply to a sort change on FeedbackFragment. After closing the shared loading
 * dialog, it lets showServerMessage judge the reply; if that reports a message, nothing else
 * happens and the sort dialog stays open. Otherwise it closes the dialog and stores the chosen
 * sort id and name on the fragment's Activity row, unless the filter came from an activity. It
 * then reloads the sort label and the list.
 */
package app.feedback.handlers;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.talvatec.data.MainModel;

import app.util.AppUtils;
import app.util.LoadingDialogManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SortUpdateObserver implements Observer {
    public final FeedbackFragment fragment;
    /**
     * May be null; it is dismissed only when present.
     */
    public final Dialog dialog;
    /**
     * Shared cells read in onChanged, so the values the caller holds when the reply arrives are
     * the ones stored.
     */
    public final Ref.ObjectRef sortById;
    public final Ref.ObjectRef sortByName;

    public SortUpdateObserver(FeedbackFragment feedbackFragment, Dialog dialog, Ref.ObjectRef sortById, Ref.ObjectRef sortByName) {
        this.fragment = feedbackFragment;
        this.dialog = dialog;
        this.sortById = sortById;
        this.sortByName = sortByName;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MainModel it = (MainModel) obj;
        int i = FeedbackFragment.REQUEST_CODE;
        FeedbackFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Ref.ObjectRef sortById = this.sortById;
        Intrinsics.checkNotNullParameter(sortById, "$sortById");
        Ref.ObjectRef sortByName = this.sortByName;
        Intrinsics.checkNotNullParameter(sortByName, "$sortByName");
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager loadingDialogManagerInstance = LoadingDialogManager.instance;
        if (loadingDialogManagerInstance != null) {
            FragmentActivity fragmentActivityRequireActivity = this$0.requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity()");
            loadingDialogManagerInstance.dismiss(fragmentActivityRequireActivity);
        }
        AppUtils appUtils = AppUtils.INSTANCE;
        String status = it.getStatus();
        Integer errorCode = it.getErrorCode();
        int iIntValue = errorCode.intValue();
        String errorText = String.valueOf(it.getErrorText());
        // Returns before dismissing the dialog and before any write or reload.
        if (AppUtils.showServerMessage(this$0.getMActivity(), status, iIntValue, errorText)) {
            return;
        }
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The choice is written to the database only when getIsFromActivity() is false; the label
        // and list reload either way.
        if (!this$0.getModelAdvanceFilter().getIsFromActivity()) {
            int activityId = this$0.activityId;
            String sortByID = (String) sortById.element;
            String sortByName2 = (String) sortByName.element;
            // Both values must be non-null here, or checkNotNullParameter throws before the write.
            Intrinsics.checkNotNullParameter(sortByID, "sortByID");
            Intrinsics.checkNotNullParameter(sortByName2, "sortByName");
            SQLiteDatabase sQLiteDatabase = TalvaTecApp.database;
            // activityId is an int joined into the SQL text, while the sort values are bound
            // parameters. The row is updated only when TalvaTecApp.database is non-null.
            String str = "update Activity set SortById=?, SortByName=? where ActivityId=" + activityId;
            if (sQLiteDatabase != null) {
                sQLiteDatabase.execSQL(str, new Object[]{sortByID, sortByName2});
            }
        }
        // Runs on every path that did not return early, whether or not the row was written.
        this$0.loadSortLabel();
        this$0.refreshData2();
    }
}
