/*
 * Observes the results of asynchronous calls and reacts according to the type code chosen at
 * construction. Type 0 and any type other than 1 handle one file upload for a keyed media list. On
 * a Success status they record the returned file name in the owner's attachment JSON and mark the
 * media uploaded; on Fail they mark it not uploaded. They then ask the owner to upload the next
 * position, which chains uploads one file at a time. Type 0 drives a DraftFragment and the default
 * type drives a SyncActivity. Type 1 handles a server reply for a feedback row and flips the row's
 * disabled flag on success.
 */
package app.draft;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.handlers.FeedbackListAdapter;

import app.util.AppUtils;
import app.util.LoadingDialogManager;

import text.StringUtils2;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity;
import com.talvatec.data.DataWrapper;
import com.talvatec.data.MainModel;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.ResponseModel;
import com.talvatec.data.UploadFileResponseModel;
import com.talvatec.data.UploadFileResultModel;

import java.util.ArrayList;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SyncResultObserver implements Observer {

    /**
     * Receives the result: a DraftFragment for type 0, a FeedbackFragment for type 1, and a
     * SyncActivity for any other type.
     */
    public final Object target;
    /**
     * For the upload types, the index of the file within the key's media list; onChanged adds one
     * to it before requesting the next file. For type 1, the adapter row to update.
     */
    public final int position;
    /**
     * For the upload types, the media key string, which is split on '-' to build attachment names.
     * For type 1, the OutDataModel of the row.
     */
    public final Object argument;
    public final int type;

    /**
     * Feedback-row form: the type is fixed at 1 and the row's model is kept as the argument.
     */
    public SyncResultObserver(int position, FeedbackFragment feedbackFragment, OutDataModel outDataModel) {
        this.type = 1;
        this.target = feedbackFragment;
        this.position = position;
        this.argument = outDataModel;
    }

    /**
     * Form for the upload types, with the media key as the argument. Type 0 targets a
     * DraftFragment; any value other than 0 or 1 targets a SyncActivity.
     */
    public SyncResultObserver(Object target, String argument, int position, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.position = position;
    }

    @Override
    public final void onChanged(Object value) {
        // Checked exceptions, such as those from JSONObject.put, are caught and rethrown unchanged
        // through sneakyThrow, which keeps the plain Observer signature.
        try {
            Object targetObject = this.target;
            int observerType = this.type;
            Object argumentObject = this.argument;
            int index = this.position;
            switch (observerType) {
                case 0:
                    DataWrapper dataWrapper = (DataWrapper) value;
                    int draftInit = DraftFragment.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(targetObject, "this$0");
                    Intrinsics.checkNotNullParameter(argumentObject, "$key");
                    // A wrapper that holds data means the server answered. Fail and Success are
                    // compared against the string form of the status. Any other status leaves the
                    // media state untouched but still moves on to the next file.
                    if (dataWrapper.getData() != null) {
                        Object data = dataWrapper.getData();
                        Intrinsics.checkNotNull(data);
                        if (Intrinsics.areEqual(String.valueOf(((UploadFileResponseModel) data).getStatus()), "Fail")) {
                            ((DraftFragment) targetObject).setMediaUploaded((String) argumentObject, "", index, false);
                        }
                        Object data2 = dataWrapper.getData();
                        Intrinsics.checkNotNull(data2);
                        if (Intrinsics.areEqual(String.valueOf(((UploadFileResponseModel) data2).getStatus()), "Success")) {
                            DraftFragment draftFragment = (DraftFragment) targetObject;
                            ArrayList keyParts = (ArrayList) StringUtils2.split((String) argumentObject, new String[]{"-"});
                            JSONObject jsonObject = draftFragment.attachmentJsonObject;
                            // With key "a-b-c" and index 0 the attachment key is "c_0_0_1": the
                            // third '-' part, then the fixed _0_0_ segment, then the 1-based file
                            // number. A key with fewer than three parts makes get(2) throw.
                            String attachmentKey = ((String) keyParts.get(2)) + "_0_0_" + (index + 1);
                            Object data3 = dataWrapper.getData();
                            Intrinsics.checkNotNull(data3);
                            // Only the first result's file name is stored. The same name is passed
                            // to setMediaUploaded below.
                            jsonObject.put(attachmentKey, ((UploadFileResultModel) ((UploadFileResponseModel) data3).getResult().get(0)).getFileName());
                            AppUtils appUtils = AppUtils.INSTANCE;
                            Object data4 = dataWrapper.getData();
                            Intrinsics.checkNotNull(data4);
                            AppUtils.logDebug("SeenClient Json", ((UploadFileResponseModel) data4).getResult().toString());
                            Object data5 = dataWrapper.getData();
                            Intrinsics.checkNotNull(data5);
                            draftFragment.setMediaUploaded((String) argumentObject,
                                    ((UploadFileResultModel) ((UploadFileResponseModel) data5).getResult().get(0)).getFileName(), index, true);
                        }
                        // The index advances whether this file succeeded, failed or returned
                        // another status, so the following uploadRemoteFile call asks for the next
                        // file.
                        index++;
                    } else {
                        // No data ends the chain: the fragment shows its unsupported-file error
                        // and no further upload is requested.
                        if (dataWrapper.getData() == null) {
                            ((DraftFragment) targetObject).showUnsupportedFileError();
                            return;
                        }
                        index++;
                    }
                    ((DraftFragment) targetObject).uploadRemoteFile(index, (String) argumentObject);
                    return;
                case 1:
                    ResponseModel responseModel = (MainModel) value;
                    Intrinsics.checkNotNullParameter(targetObject, "this$0");
                    Intrinsics.checkNotNullParameter(argumentObject, "$modelRowInOut");
                    // The loading dialog is a lazily created shared instance. It is dismissed
                    // before the reply is examined, so it closes for null replies and server
                    // errors too.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                    if (loadingDialogManager != null) {
                        FragmentActivity requireActivity = ((FeedbackFragment) targetObject).requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        loadingDialogManager.dismiss(requireActivity);
                    }
                    // A null reply only closes the dialog.
                    if (responseModel != null) {
                        // When showServerMessage returns true, the error text is shown as a toast
                        // and the row is left as it was. The error text must be non-null here, or
                        // checkNotNull throws.
                        if (AppUtils.INSTANCE.showServerMessage(((FeedbackFragment) targetObject).requireActivity(), responseModel.getStatus(), responseModel.getErrorCode(), String.valueOf(responseModel.getErrorText()))) {
                            FeedbackFragment feedbackFragment = (FeedbackFragment) targetObject;
                            FragmentActivity toastActivity = feedbackFragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(toastActivity, "requireActivity()");
                            String errorText = responseModel.getErrorText();
                            Intrinsics.checkNotNull(errorText);
                            AppUtils.showShortToast(toastActivity, errorText);
                            return;
                        }
                        FeedbackListAdapter feedbackListAdapter = ((FeedbackFragment) targetObject).adapter;
                        Intrinsics.checkNotNull(feedbackListAdapter);
                        // The row's disabled flag is set to the opposite of the value held by the
                        // model captured at construction, not the adapter's current entry. Only
                        // that row is then redrawn.
                        feedbackListAdapter.mListFeedBack.get(index).setIsDisable(!((OutDataModel) argumentObject).getIsDisable());
                        RecyclerView.Adapter feedbackAdapter = ((FeedbackFragment) targetObject).adapter;
                        Intrinsics.checkNotNull(feedbackAdapter);
                        feedbackAdapter.notifyItemChanged(index);
                        return;
                    }
                    return;
                default:
                    DataWrapper dataWrapper2 = (DataWrapper) value;
                    int syncInit = SyncActivity.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(targetObject, "this$0");
                    Intrinsics.checkNotNullParameter(argumentObject, "$key");
                    if (dataWrapper2.getData() != null) {
                        Object data6 = dataWrapper2.getData();
                        Intrinsics.checkNotNull(data6);
                        if (Intrinsics.areEqual(String.valueOf(((UploadFileResponseModel) data6).getStatus()), "Fail")) {
                            ((SyncActivity) targetObject).markMediaUploaded((String) argumentObject, "", index, false);
                        }
                        Object data7 = dataWrapper2.getData();
                        Intrinsics.checkNotNull(data7);
                        if (Intrinsics.areEqual(String.valueOf(((UploadFileResponseModel) data7).getStatus()), "Success")) {
                            SyncActivity syncActivity = (SyncActivity) targetObject;
                            String uploadKey = (String) argumentObject;
                            ArrayList uploadKeyParts = (ArrayList) StringUtils2.split(uploadKey, new String[]{"-"});
                            // Incoming attachments use the third key part alone, while outgoing
                            // ones put the fourth part in front. Key "a-b-c-d" at index 1 gives
                            // "c_0_0_2" for incoming and "d_c_0_0_2" for outgoing. The outgoing
                            // form needs at least four parts.
                            if (syncActivity.isFromIn) {
                                JSONObject inAttachments = syncActivity.attachmentJsonObject;
                                String inKey = ((String) uploadKeyParts.get(2)) + "_0_0_" + (index + 1);
                                Object data8 = dataWrapper2.getData();
                                Intrinsics.checkNotNull(data8);
                                inAttachments.put(inKey, ((UploadFileResultModel) ((UploadFileResponseModel) data8).getResult().get(0)).getFileName());
                            } else {
                                JSONObject outAttachments = syncActivity.attachmentJsonObject;
                                String outKey = ((String) uploadKeyParts.get(3)) + '_' + ((String) uploadKeyParts.get(2)) + "_0_0_" + (index + 1);
                                Object data9 = dataWrapper2.getData();
                                Intrinsics.checkNotNull(data9);
                                outAttachments.put(outKey, ((UploadFileResultModel) ((UploadFileResponseModel) data9).getResult().get(0)).getFileName());
                            }
                            Object data10 = dataWrapper2.getData();
                            Intrinsics.checkNotNull(data10);
                            // The full result list is logged before the first result's file name
                            // is reported to markMediaUploaded.
                            Log.i("SceenClient Json", ((UploadFileResponseModel) data10).getResult().toString());
                            Object data11 = dataWrapper2.getData();
                            Intrinsics.checkNotNull(data11);
                            syncActivity.markMediaUploaded((String) argumentObject,
                                    ((UploadFileResultModel) ((UploadFileResponseModel) data11).getResult().get(0)).getFileName(), index, true);
                        }
                        // The index advances for every status, so uploadRepeatedMediaFile is asked
                        // for the following file.
                        index++;
                    } else {
                        // With no data, the activity resets its sync state and no further file is
                        // requested.
                        if (dataWrapper2.getData() == null) {
                            ((SyncActivity) targetObject).resetSyncState();
                            return;
                        }
                        index++;
                    }
                    ((SyncActivity) targetObject).uploadRepeatedMediaFile(index, (String) argumentObject);
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the inferred type parameter lets the compiler accept throwing any Throwable.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...); no
        // value is ever returned.
        throw (T) thrown;
    }
}
