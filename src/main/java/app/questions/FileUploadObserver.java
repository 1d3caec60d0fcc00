/*
 * Handles one file-upload response for a SeenClientFragment and chains the next upload through
 * uploadFile, so files go up one by one by index. "Fail" marks the document at this index as not
 * uploaded. "Success" marks it uploaded under the first returned file name and increments
 * uploadedFileCount. A cancelled request ends the chain; a missing response ends it through
 * onUploadFailed unless AppConstants.SILENT_ERRORS is true.
 */
package app.questions;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;
import com.talvatec.data.DataWrapper;
import com.talvatec.data.UploadFileResponseModel;

import app.util.AppConstants;
import kotlin.jvm.internal.Intrinsics;

public final class FileUploadObserver implements Observer {
    public final SeenClientFragment fragment;
    public final String key;
    public final int index;
    public final boolean uploadFlag;

    public FileUploadObserver(SeenClientFragment seenClientFragment, String key, int index, boolean uploadFlag) {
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
                UploadFileResponseModel resultResponse = dataWrapper.getData();
                Intrinsics.checkNotNull(resultResponse);
                // Takes the first result entry, so a "Success" response needs a non-empty result
                // list.
                this.fragment.markDocumentUploaded(this.key, resultResponse.getResult().get(0).getFileName(), this.index, true);
                this.fragment.uploadedFileCount++;
            }
        } else {
            if (dataWrapper.isCancelRequest()) {
                return;
            }
            // Data is null on this path, so only SILENT_ERRORS decides whether the chain stops or
            // skips ahead.
            if (dataWrapper.getData() == null && !AppConstants.SILENT_ERRORS) {
                this.fragment.onUploadFailed();
                return;
            }
        }
        // Runs after any status, even an unrecognised one, with the index advanced by one before
        // the UI-thread task is posted.
        this.fragment.uploadFile(this.index + 1, this.key, this.uploadFlag);
        Activity activity = this.fragment.activity;
        Intrinsics.checkNotNull(activity);
        activity.runOnUiThread(new androidx.activity.PostedTaskRunnable(7, this.fragment));
    }
}
