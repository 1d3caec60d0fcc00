/*
 * Applies the outcome of a flag request to the feedback detail screen. After hiding the shared
 * loading dialog, it acts only on errorCode 0 when showServerMessage returns false. The requested
 * flag is written into the row at the stored position of the in-form or out-form adapter, chosen
 * by isInForm, and that row is redrawn. The fragment's outData flag is then set to the same value.
 * Null or failed responses leave every adapter and outData unchanged.
 */
package app.feedbackdetail;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.talvatec.data.MainModel;
import com.talvatec.data.ModelRequestFlagSelect;
import com.talvatec.data.ResponseModel;

import kotlin.jvm.internal.Intrinsics;

public final class FlagUpdateObserver implements Observer {
    public final Activity activity;
    /**
     * Holds the flag value that was sent; the UI copies this value rather than reading one from
     * the response.
     */
    public final ModelRequestFlagSelect flagRequest;
    public final FeedbackDetailFragment owner;
    public final int position;
    /**
     * True targets the in-form adapter; false targets the out-form adapter.
     */
    public final boolean isInForm;

    public FlagUpdateObserver(Activity activity, boolean isInForm, ModelRequestFlagSelect flagRequest, FeedbackDetailFragment owner, int position) {
        this.activity = activity;
        this.isInForm = isInForm;
        this.flagRequest = flagRequest;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onChanged(Object obj) {
        ResponseModel responseModel = (MainModel) obj;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$it");
        ModelRequestFlagSelect flagRequest = this.flagRequest;
        Intrinsics.checkNotNullParameter(flagRequest, "$reqModelFlag");
        FeedbackDetailFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = new LoadingDialogManager();
        }
        LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
        if (loadingDialogManager != null) {
            loadingDialogManager.dismiss(activity);
        }
        boolean isSuccess = false;
        // Only errorCode 0 counts as success; a null response does nothing after the loader is
        // hidden.
        if (responseModel != null && responseModel.getErrorCode() == 0) {
            isSuccess = true;
        }
        if (isSuccess) {
            AppUtils appUtils = AppUtils.INSTANCE;
            // A true result means the server supplied a message; it is toasted and nothing is
            // updated.
            if (AppUtils.showServerMessage(activity, responseModel.getStatus(), responseModel.getErrorCode(), String.valueOf(responseModel.getErrorText()))) {
                String errorText = responseModel.getErrorText();
                Intrinsics.checkNotNull(errorText);
                AppUtils.showShortToast(activity, errorText);
                return;
            }
            if (this.isInForm) {
                // A flagged in-form row also flags the first out-form row
                if (flagRequest.getIsFlag()) {
                    // Only setting the flag propagates to out-form row 0, and index 0 requires the
                    // out-form list to be non-empty.
                    OutFormAdapter outFormAdapter = owner.adapterOutForm;
                    if (outFormAdapter != null) {
                        outFormAdapter.mList.get(0).setIsFlag(flagRequest.getIsFlag());
                        RecyclerView.Adapter outFormAdapter2 = owner.adapterOutForm;
                        if (outFormAdapter2 != null) {
                            // notifyItemChanged redraws just that row instead of rebinding the
                            // whole list.
                            outFormAdapter2.notifyItemChanged(0);
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                            throw null;
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                        throw null;
                    }
                }
                FeedbackDetailInFormAdapter inFormAdapter = owner.adapterInForm;
                if (inFormAdapter != null) {
                    // Writes into the adapter's own items list and then notifies the same index so
                    // the row rebinds.
                    inFormAdapter.items.get(this.position).setIsFlag(flagRequest.getIsFlag());
                    FeedbackDetailInFormAdapter toPanelAdapter = owner.adapterInForm;
                    if (toPanelAdapter != null) {
                        toPanelAdapter.notifyItemChanged(this.position);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterInForm");
                        throw null;
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterInForm");
                    throw null;
                }
            }
            else {
                OutFormAdapter outFormAdapter = owner.adapterOutForm;
                if (outFormAdapter != null) {
                    // On the out-form path, position indexes mList; for example, position 2 sets
                    // and redraws the third out-form row.
                    outFormAdapter.mList.get(this.position).setIsFlag(flagRequest.getIsFlag());
                    RecyclerView.Adapter outFormAdapter2 = owner.adapterOutForm;
                    if (outFormAdapter2 != null) {
                        outFormAdapter2.notifyItemChanged(this.position);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                        throw null;
                    }
                }
                else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                    throw null;
                }
            }
            boolean isFlag = flagRequest.getIsFlag();
            // Runs after either branch, so outData mirrors the requested flag.
            owner.outData.setIsFlag(isFlag);
        }
    }
}
