/*
 * Handles the server's reply to a request to enable or disable one row of the feedback detail
 * form, then updates that row locally. On each change it first dismisses the shared progress
 * dialog. Only a non-null reply with error code 0 goes further. If the server message helper
 * reports a message, the error text is shown as a toast. Otherwise the row at the stored position
 * in the fragment's adapter gets the opposite of the captured model's disabled flag, the adapter
 * redraws that row, and the new value is copied into the fragment's outData.
 */
package app.feedbackdetail;

import android.app.Activity;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import common.ActivityUpdateHelper;
import app.util.AppUtils;

import com.talvatec.data.MainModel;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.ResponseModel;
import kotlin.jvm.internal.Intrinsics;

public final class DisabledToggleObserver implements Observer {
    public final Activity activity;
    public final OutDataModel model;
    public final FeedbackDetailFragment owner;
    /**
     * Index of the row in the adapter's list; it is used both to update the item and for
     * notifyItemChanged, so both must refer to the same row.
     */
    public final int position;

    public DisabledToggleObserver(int position, Activity activity, FeedbackDetailFragment owner, OutDataModel model) {
        this.activity = activity;
        this.model = model;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onChanged(Object obj) {
        ResponseModel responseModel = (MainModel) obj;
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$it");
        OutDataModel modelRowInOut = this.model;
        Intrinsics.checkNotNullParameter(modelRowInOut, "$modelRowInOut");
        FeedbackDetailFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The singleton is created on demand so dismiss always has an instance to call, even if no
        // dialog was shown through it.
        if (ActivityUpdateHelper.instance == null) {
            ActivityUpdateHelper.instance = new ActivityUpdateHelper();
        }
        ActivityUpdateHelper pUpdateHelperDialog = ActivityUpdateHelper.instance;
        if (pUpdateHelperDialog != null) {
            pUpdateHelperDialog.dismiss(activity);
        }
        // A null reply or any non-zero error code ends the callback right after the dialog is
        // dismissed, and the row is left as it was.
        if (responseModel != null && responseModel.getErrorCode() == 0) {
            AppUtils appUtils = AppUtils.INSTANCE;
            // A true result from showServerMessage means a server message applies, so the toast
            // replaces the toggle.
            if (AppUtils.showServerMessage(activity, responseModel.getStatus(), responseModel.getErrorCode(), String.valueOf(responseModel.getErrorText()))) {
                String errorText = responseModel.getErrorText();
                // This throws if the reply carried no error text, so no toast is shown with an
                // empty message.
                Intrinsics.checkNotNull(errorText);
                AppUtils.showShortToast(activity, errorText);
            } else {
                // The new state is the opposite of the captured model's flag, not of the list
                // item's current flag. For example, a model with isDisabled true makes the row
                // enabled (false), and false makes it disabled.
                boolean isDisabled = modelRowInOut.getIsDisabled();
                int position = this.position;
                if (isDisabled) {
                    OutFormAdapter adapter = owner.adapterOutForm;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                        throw null;
                    }
                    adapter.mList.get(position).setIsDisable(false);
                } else {
                    OutFormAdapter adapter = owner.adapterOutForm;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                        throw null;
                    }
                    adapter.mList.get(position).setIsDisable(true);
                }
                RecyclerView.Adapter adapterView = owner.adapterOutForm;
                if (adapterView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                    throw null;
                }
                adapterView.notifyItemChanged(position);
                OutDataModel outData = owner.outData;
                OutFormAdapter adapter2 = owner.adapterOutForm;
                if (adapter2 != null) {
                    // outData is given the value now stored in the list item, so it matches what
                    // the row shows after the toggle.
                    outData.setIsDisable(adapter2.mList.get(position).getIsDisabled());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                    throw null;
                }
            }
        }
    }
}
