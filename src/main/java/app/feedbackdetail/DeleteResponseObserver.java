/*
 * Reacts to the server's answer to a delete request for one report row. It first hides the shared
 * loading dialog. It then acts only on errorCode 0 when showServerMessage returns false. In that
 * case it removes the row at the stored position from the fragment's in-form adapter and, for an
 * out report, drops the entry with the same report id from outData's in-form list. It then asks
 * the fragment to fetch report details again. A null response or a non-zero code changes nothing
 * beyond hiding the loader.
 */
package app.feedbackdetail;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.talvatec.data.MainModel;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.ResponseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteResponseObserver implements Observer {
    public final Activity activity;
    public final FeedbackDetailFragment owner;
    public final OutDataModel rowModel;
    /**
     * Index removed from the in-form adapter's items when the delete succeeds.
     */
    public final int position;

    public DeleteResponseObserver(int position, Activity activity, FeedbackDetailFragment owner, OutDataModel rowModel) {
        this.activity = activity;
        this.owner = owner;
        this.rowModel = rowModel;
        this.position = position;
    }

    @Override
    public final void onChanged(Object obj) {
        ResponseModel responseModel = (MainModel) obj;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$it");
        FeedbackDetailFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        OutDataModel rowModel = this.rowModel;
        Intrinsics.checkNotNullParameter(rowModel, "$modelRowInOut");
        // Creates the shared loading-dialog singleton on first use, so dismiss always has an
        // instance to call.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
        if (loadingDialogManager != null) {
            loadingDialogManager.dismiss(activity);
        }
        boolean isSuccess = false;
        // Only errorCode 0 counts as success; a null response is treated as a failure and ignored.
        if (responseModel != null && responseModel.getErrorCode() == 0) {
            isSuccess = true;
        }
        if (isSuccess) {
            AppUtils appUtils = AppUtils.INSTANCE;
            // When this returns true, the error text is toasted and no local state changes.
            // checkNotNull throws if that text is null.
            if (AppUtils.showServerMessage(activity, responseModel.getStatus(), responseModel.getErrorCode(), String.valueOf(responseModel.getErrorText()))) {
                String errorText1 = responseModel.getErrorText();
                Intrinsics.checkNotNull(errorText1);
                AppUtils.showShortToast(activity, errorText1);
                return;
            }
            FeedbackDetailInFormAdapter outFormAdapter = owner.adapterInForm;
            if (outFormAdapter != null) {
                // Removal is by index, so position must still point at the deleted row in items.
                outFormAdapter.items.remove(this.position);
                RecyclerView.Adapter outFormAdapter2 = owner.adapterInForm;
                if (outFormAdapter2 != null) {
                    // notifyDataSetChanged rebinds every row, which covers the index shift of
                    // every row after the removed one.
                    outFormAdapter2.notifyDataSetChanged();
                    OutDataModel modelToRemove = null;
                    // The nested in-form list is pruned only when outData is an out report.
                    if (owner.outData.getIsOut()) {
                        Collection inForm = owner.outData.getINForm();
                        if (inForm != null && !inForm.isEmpty()) {
                            ArrayList<OutDataModel> inFormList = owner.outData.getINForm();
                            Intrinsics.checkNotNull(inFormList);
                            Iterator<OutDataModel> iterator = inFormList.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                OutDataModel outDataModel = iterator.next();
                                // The first entry whose report id equals the deleted row's id is
                                // chosen; any later duplicates stay in the list.
                                if (Integer.valueOf(rowModel.getReportId()).equals(outDataModel.getReportId())) {
                                    modelToRemove = outDataModel;
                                    break;
                                }
                            }
                            // Removal happens by object after the loop, so the list is not
                            // modified while the iterator walks it.
                            if (modelToRemove != null) {
                                ArrayList<OutDataModel> inFormList2 = owner.outData.getINForm();
                                Intrinsics.checkNotNull(inFormList2);
                                inFormList2.remove(modelToRemove);
                            }
                        }
                    }
                    // Runs after both local edits on every success path that reaches it.
                    owner.fetchReportDetails();
                    return;
                }
                // Reached only when the in-form adapter is null; it raises Kotlin's
                // uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("adapterInForm");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapterInForm");
            throw null;
        }
    }
}
