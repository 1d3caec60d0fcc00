/*
 * Handles one file-upload response for a SeenClientFragment, then starts the upload at the next
 * index, so files go up one after another. A "Fail" status marks the document at this index as not
 * uploaded. A "Success" status logs the result, marks the document uploaded under the first
 * returned file name and counts it. A cancelled request ends the chain. A missing response also
 * ends it through onUploadFailed, unless AppConstants.SILENT_ERRORS is set.
 */
package app.questions;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.talvatec.data.DataWrapper;
import com.talvatec.data.UploadFileResponseModel;

import app.util.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class FileUploadLoggingObserver implements Observer {
    public final SeenClientFragment fragment;
    public final String key;
    public final int index;
    /**
     * Passed unchanged to every following upload call.
     */
    public final boolean uploadFlag;

    public FileUploadLoggingObserver(SeenClientFragment seenClientFragment, String key, int index, boolean uploadFlag) {
        this.fragment = seenClientFragment;
        this.key = key;
        this.index = index;
        this.uploadFlag = uploadFlag;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        DataWrapper<UploadFileResponseModel> dataWrapper = (DataWrapper) obj;
        if (dataWrapper.getData() != null) {
            UploadFileResponseModel response = dataWrapper.getData();
            Intrinsics.checkNotNull(response);
            if (Intrinsics.areEqual(String.valueOf(response.getStatus()), "Fail")) {
                this.fragment.markDocumentUploaded(this.key, "", this.index, false);
            }
            UploadFileResponseModel successResponse = dataWrapper.getData();
            Intrinsics.checkNotNull(successResponse);
            if (Intrinsics.areEqual(String.valueOf(successResponse.getStatus()), "Success")) {
                UploadFileResponseModel loggedResponse = dataWrapper.getData();
                Intrinsics.checkNotNull(loggedResponse);
                Log.i("SceenClient Json", loggedResponse.getResult().toString());
                UploadFileResponseModel resultResponse = dataWrapper.getData();
                Intrinsics.checkNotNull(resultResponse);
                // The file name comes from the first result entry, so a "Success" response must
                // carry at least one result.
                this.fragment.markDocumentUploaded(this.key, resultResponse.getResult().get(0).getFileName(), this.index, true);
                this.fragment.uploadedFileCount++;
            }
        } else {
            if (dataWrapper.isCancelRequest()) {
                return;
            }
            // Data is always null here, so the test reduces to SILENT_ERRORS. When that flag is
            // true, the missing response is skipped and the next index is still uploaded.
            if (dataWrapper.getData() == null && !AppConstants.SILENT_ERRORS) {
                this.fragment.onUploadFailed();
                return;
            }
        }
        // Also reached for a status that is neither "Fail" nor "Success": nothing is marked, but
        // the chain moves on with the index advanced by one.
        this.fragment.uploadFileWithLog(this.index + 1, this.key, this.uploadFlag);
        Activity activity = this.fragment.activity;
        Intrinsics.checkNotNull(activity);
        activity.runOnUiThread(new androidx.activity.PostedTaskRunnable(7, this.fragment));
    }
}
