/*
 * Reacts to the server's reply to a feedback delete request. It first dismisses the shared loading
 * dialog. Only for a non-null reply with error code 0 that showServerMessage does not flag does it
 * then remove the row from the fragment's adapter, delete the matching rows from the local SQLite
 * tables and refresh the list. The inForm flag chooses between removing one entry of the nested
 * in-form list and removing a whole outer feedback row together with its in-form children. The
 * indexes given to the constructor must still point at the deleted row when the reply arrives.
 */
package app.feedback.handlers;

import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.talvatec.data.MainModel;
import com.talvatec.data.OutDataModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDeleteObserver implements Observer<MainModel> {
    public final FeedbackFragment fragment;
    public final boolean inForm;
    public final int removeIndex;
    public final OutDataModel row;
    public final int rowIndex;

    /**
     * removeIndex indexes the nested in-form list and rowIndex indexes the outer list. The row
     * supplies the ReportId used in the SQL deletes.
     */
    public FeedbackDeleteObserver(FeedbackFragment feedbackFragment, boolean inForm, int removeIndex, OutDataModel outDataModel, int rowIndex) {
        this.fragment = feedbackFragment;
        this.inForm = inForm;
        this.removeIndex = removeIndex;
        this.row = outDataModel;
        this.rowIndex = rowIndex;
    }

    @Override
    public final void onChanged(MainModel data) {
        MainModel mainModel = data;
        FeedbackFragment fragment = this.fragment;
        OutDataModel modelRowInOut = this.row;
        int tag = FeedbackFragment.TAG_ID;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(modelRowInOut, "$modelRowInOut");
        // Creates the singleton on first use, so the dismiss below always has an instance to call.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager companion = LoadingDialogManager.instance;
        if (companion != null) {
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            companion.dismiss(requireActivity);
        }
        // Any other reply, including null or a non-zero error code, changes nothing beyond
        // dismissing the dialog.
        if (mainModel != null && mainModel.getErrorCode() == 0) {
            AppUtils appUtils = AppUtils.INSTANCE;
            FragmentActivity requireActivity2 = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
            // When showServerMessage returns true, the error text is toasted and nothing is
            // removed. The text must be non-null here, or checkNotNull throws.
            if (AppUtils.showServerMessage(requireActivity2, mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()))) {
                FragmentActivity requireActivity3 = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                String errorText = mainModel.getErrorText();
                Intrinsics.checkNotNull(errorText);
                AppUtils.showShortToast(requireActivity3, errorText);
                return;
            }
            if (this.inForm) {
                FeedbackListAdapter feedbackOutAdapter2 = fragment.adapter;
                if (feedbackOutAdapter2 != null) {
                    FeedbackInFormAdapter adapterInForm = feedbackOutAdapter2.inFormAdapter;
                    // adapterInForm is a lateinit property, so reading it before it is assigned
                    // throws instead of being skipped.
                    if (adapterInForm == null) {
                        // lateinit property not yet initialised
                        Intrinsics.throwUninitializedPropertyAccessException("adapterInForm");
                        throw null;
                    }
                    // The entry is removed only when the outer adapter exists, but the database
                    // delete below runs either way.
                    adapterInForm.items.remove(this.removeIndex);
                }
                int reportId = modelRowInOut.getReportId();
                SQLiteDatabase database = TalvaTecApp.database;
                StringBuilder sb = new StringBuilder();
                sb.append("delete from FeedbackListIn where ReportId = ");
                sb.append(reportId);
                String query = sb.toString();
                // With no open database the SQL is skipped, and the in-memory list change above
                // still stands.
                if (database != null) {
                    database.execSQL(query);
                }
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    // The outer row is redrawn rather than removed, because only one of its nested
                    // entries is gone.
                    adapter.notifyItemChanged(this.rowIndex);
                    return;
                }
                return;
            }
            FeedbackListAdapter feedbackOutAdapter3 = fragment.adapter;
            if (feedbackOutAdapter3 != null) {
                ArrayList<OutDataModel> listFeedBack = feedbackOutAdapter3.mListFeedBack;
                if (listFeedBack != null) {
                    // ArrayList.remove(int) shifts later rows down, so notifyItemRemoved below
                    // must use this same rowIndex.
                    listFeedBack.remove(this.rowIndex);
                }
            }
            int reportId2 = modelRowInOut.getReportId();
            SQLiteDatabase database2 = TalvaTecApp.database;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("delete from FeedbackListOut where ReportId = ");
            sb2.append(reportId2);
            String query2 = sb2.toString();
            if (database2 != null) {
                database2.execSQL(query2);
            }
            SQLiteDatabase database3 = TalvaTecApp.database;
            StringBuilder sb3 = new StringBuilder();
            // Removes the in-form entries whose SeenClientAnswerMasterId equals the removed outer
            // row's ReportId, so its children go with it.
            sb3.append("delete from FeedbackListIn where SeenClientAnswerMasterId = ");
            sb3.append(reportId2);
            String query3 = sb3.toString();
            if (database3 != null) {
                database3.execSQL(query3);
            }
            // The guard keeps the total from going negative: a total of 5 becomes 4, while 0 stays
            // 0.
            if (fragment.getMainModel().getTotalRecords() > 0) {
                MainModel mainModel2 = fragment.getMainModel();
                mainModel2.setTotalRecords(mainModel2.getTotalRecords() - 1);
            }
            RecyclerView.Adapter adapter2 = fragment.adapter;
            if (adapter2 != null) {
                adapter2.notifyItemRemoved(this.rowIndex);
            }
            fragment.getActivity();
            // The subtitle reads "<status> - <total>". When the filter status equals STATUS_ALL
            // and defaultStatusText is non-empty, that text replaces the status, so a default text
            // D with a total of 4 gives "D - 4".
            fragment.getBinding().searchBar.subtitleText.setText(new StringBuilder().append(Intrinsics.areEqual((Object) fragment.getModelAdvanceFilter().getStatus(), (Object) AppConstants.STATUS_ALL) ? !(fragment.defaultStatusText == null || fragment.defaultStatusText.length() == 0) ? fragment.defaultStatusText : fragment.getModelAdvanceFilter().getStatus() : fragment.getModelAdvanceFilter().getStatus()).append(" - ").append(fragment.getMainModel().getTotalRecords()).toString());
            FeedbackListAdapter feedbackOutAdapter4 = fragment.adapter;
            if (feedbackOutAdapter4 != null) {
                ArrayList<OutDataModel> listFeedBack2 = feedbackOutAdapter4.mListFeedBack;
                if (listFeedBack2 != null) {
                    // Passes the updated list so the fragment can choose between showing rows and
                    // its empty view.
                    fragment.toggleEmptyView(listFeedBack2);
                }
            }
        }
    }
}
