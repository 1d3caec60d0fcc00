/*
 * Observes the results of asynchronous calls and reacts according to the type code given at
 * construction. Type 0 handles one local file upload for a DraftFragment: it records the returned
 * file name under a key built from the media key, marks the media uploaded or not, then asks the
 * fragment to upload the next position, so files go up one after another. Type 1 handles a
 * feedback row reply and clears the row model's recursion flag on success. Any other type copies
 * the first entry of a current-status reply into a row of the detail fragment's out-form adapter
 * and into the fragment's outData. Types other than 0 first dismiss the shared loading dialog.
 */
package app.draft;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.feedbackdetail.FeedbackDetailFragment;
import app.feedbackdetail.OutFormAdapter;

import app.util.AppUtils;
import app.util.LoadingDialogManager;

import text.StringUtils2;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.talvatec.data.DataWrapper;
import com.talvatec.data.GetCurrentStatusList;
import com.talvatec.data.MainModel;
import com.talvatec.data.OutDataModel;
import com.talvatec.data.ResponseModel;
import com.talvatec.data.UploadFileResponseModel;
import com.talvatec.data.UploadFileResultModel;

import java.util.ArrayList;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class UploadResultObserver implements Observer {

    /**
     * A DraftFragment for type 0, a FeedbackFragment for type 1, and otherwise the Activity used
     * for dismissing the dialog and showing toasts.
     */
    public final Object target;
    /**
     * The media key string for type 0, the row's OutDataModel for type 1, and otherwise the
     * FeedbackDetailFragment whose adapter and outData are updated.
     */
    public final Object argument;
    /**
     * The file index within the key's list for type 0, and the adapter row index for every other
     * type.
     */
    public final int position;
    public final int type;

    /**
     * The arguments must suit the type, or the casts in onChanged throw ClassCastException.
     */
    public UploadResultObserver(int position, int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.position = position;
    }

    @Override
    public final void onChanged(Object value) {
        try {
            int nextPosition;
            // Checked exceptions raised in any branch, such as from JSONObject.put, are rethrown
            // unchanged by the catch below.
            switch (this.type) {
                case 0:
                    Object draftTarget = this.target;
                    Object uploadKey = this.argument;
                    int uploadIndex = this.position;
                    DataWrapper dataWrapper = (DataWrapper) value;
                    int draftInit = DraftFragment.ZERO_VALUE;
                    Intrinsics.checkNotNullParameter(draftTarget, "this$0");
                    Intrinsics.checkNotNullParameter(uploadKey, "$key");
                    // Data present means the server answered. The status is compared against Fail
                    // and Success by its string form. Other statuses change nothing but still
                    // advance to the next file.
                    if (dataWrapper.getData() != null) {
                        Object data = dataWrapper.getData();
                        Intrinsics.checkNotNull(data);
                        if (Intrinsics.areEqual(String.valueOf(((UploadFileResponseModel) data).getStatus()), "Fail")) {
                            ((DraftFragment) draftTarget).setMediaUploaded((String) uploadKey, "", uploadIndex, false);

                        }
                        Object data2 = dataWrapper.getData();
                        Intrinsics.checkNotNull(data2);
                        if (Intrinsics.areEqual(String.valueOf(((UploadFileResponseModel) data2).getStatus()), "Success")) {
                            DraftFragment draftFragment = (DraftFragment) draftTarget;
                            // Key "a-b-c" at index 0 yields "c_a_b_1". The key needs at least
                            // three '-' parts, or get throws.
                            ArrayList keyParts = (ArrayList) StringUtils2.split((String) uploadKey, new String[]{"-"});
                            // Attachment key: third, first and second key parts, then the 1-based file number
                            StringBuilder onParentFragmentResult = new StringBuilder();
                            onParentFragmentResult.append((String) keyParts.get(2))
                                    .append('_')
                                    .append((String) keyParts.get(0))
                                    .append('_')
                                    .append((String) keyParts.get(1))
                                    .append('_')
                                    .append(uploadIndex + 1);
                            JSONObject jsonObject = draftFragment.attachmentJsonObject;
                            String attachmentKey = onParentFragmentResult.toString();
                            Object data3 = dataWrapper.getData();
                            Intrinsics.checkNotNull(data3);
                            // The first result's file name is stored in the attachment JSON and
                            // reported to setMediaUploaded as well.
                            jsonObject.put(attachmentKey, ((UploadFileResultModel) ((UploadFileResponseModel) data3).getResult().get(0)).getFileName());
                            Object data4 = dataWrapper.getData();
                            Intrinsics.checkNotNull(data4);
                            draftFragment.setMediaUploaded((String) uploadKey,
                                    ((UploadFileResultModel) ((UploadFileResponseModel) data4).getResult().get(0)).getFileName(), uploadIndex, true);
                        }
                        // The next index is requested alike after Success, Fail or any other
                        // status.
                        nextPosition = uploadIndex + 1;
                    } else {
                        // Missing data ends the chain: the fragment shows its unsupported-file
                        // error and uploadLocalFile is not called.
                        if (dataWrapper.getData() == null) {
                            ((DraftFragment) draftTarget).showUnsupportedFileError();
                            return;
                        }
                        nextPosition = uploadIndex + 1;
                    }
                    ((DraftFragment) draftTarget).uploadLocalFile(nextPosition, (String) uploadKey);
                    return;
                case 1:
                    Object feedbackTarget = this.target;
                    Object rowModel = this.argument;
                    int rowIndex = this.position;
                    ResponseModel mainModel = (MainModel) value;
                    Intrinsics.checkNotNullParameter(feedbackTarget, "this$0");
                    Intrinsics.checkNotNullParameter(rowModel, "$modelRowInOut");
                    // The shared loading dialog is created lazily if needed and dismissed before
                    // the reply is looked at, so it closes whatever the outcome.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager = LoadingDialogManager.instance;
                    if (loadingDialogManager != null) {
                        FragmentActivity requireActivity = ((FeedbackFragment) feedbackTarget).requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        loadingDialogManager.dismiss(requireActivity);
                    }
                    // Only a non-null reply with error code 0 goes further. Anything else just
                    // leaves the dialog closed.
                    if (mainModel != null && mainModel.getErrorCode() == 0) {
                        // If showServerMessage still returns true, the error text is shown as a
                        // toast and the row is left unchanged. The error text must be non-null, or
                        // checkNotNull throws.
                        if (AppUtils.INSTANCE.showServerMessage(((FeedbackFragment) feedbackTarget).requireActivity(), mainModel.getStatus(), mainModel.getErrorCode(), String.valueOf(mainModel.getErrorText()))) {
                            FeedbackFragment feedbackFragment = (FeedbackFragment) feedbackTarget;
                            FragmentActivity toastActivity = feedbackFragment.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(toastActivity, "requireActivity()");
                            String errorText = mainModel.getErrorText();
                            Intrinsics.checkNotNull(errorText);
                            AppUtils.showShortToast(toastActivity, errorText);
                            return;
                        }
                        ((OutDataModel) rowModel).setIsRecursion(false);
                        // The recursion flag is cleared on the model captured at construction, and
                        // then only that row is redrawn.
                        RecyclerView.Adapter feedbackAdapter = ((FeedbackFragment) feedbackTarget).adapter;
                        Intrinsics.checkNotNull(feedbackAdapter);
                        feedbackAdapter.notifyItemChanged(rowIndex);
                        return;
                    }
                    return;
                default:
                    Object activityTarget = this.target;
                    Object detailTarget = this.argument;
                    int itemIndex = this.position;
                    MainModel statusModel = (MainModel) value;
                    int detailInit = FeedbackDetailFragment.NO_VALUE;
                    Intrinsics.checkNotNullParameter(activityTarget, "$it");
                    Intrinsics.checkNotNullParameter(detailTarget, "this$0");
                    // The dialog is dismissed against the activity target before the reply is
                    // checked.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialogManager2 = LoadingDialogManager.instance;
                    if (loadingDialogManager2 != null) {
                        loadingDialogManager2.dismiss((Activity) activityTarget);
                    }
                    // Continues only for a non-null reply whose error code is 0.
                    if (!(statusModel == null || statusModel.getErrorCode() != 0)) {
                        if (AppUtils.INSTANCE.showServerMessage((Activity) activityTarget, statusModel.getStatus(), statusModel.getErrorCode(), String.valueOf(statusModel.getErrorText()))) {
                            Activity activity = (Activity) activityTarget;
                            String errorText2 = statusModel.getErrorText();
                            Intrinsics.checkNotNull(errorText2);
                            AppUtils.showShortToast(activity, errorText2);
                            return;
                        }
                        // The adapter field is re-read and checked before each use. An unset
                        // adapterOutForm throws Kotlin's UninitializedPropertyAccessException
                        // rather than a NullPointerException.
                        OutFormAdapter outFormAdapter = ((FeedbackDetailFragment) detailTarget).adapterOutForm;
                        if (outFormAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                            throw null;
                        } else {
                            // Image, counter, id, name and time all come from the first entry of
                            // GetCurrentStatusList, so an empty list makes get(0) throw. Text
                            // values pass through String.valueOf, so a null field is stored as the
                            // text "null".
                            outFormAdapter.mList.get(itemIndex).setStatusImage(String.valueOf(((GetCurrentStatusList) statusModel.getGetCurrentStatusList().get(0)).getStatusImage()));
                            OutFormAdapter outFormAdapter2 = ((FeedbackDetailFragment) detailTarget).adapterOutForm;
                            if (outFormAdapter2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                                throw null;
                            } else {
                                outFormAdapter2.mList.get(itemIndex).setStatusCounter(String.valueOf(((GetCurrentStatusList) statusModel.getGetCurrentStatusList().get(0)).getStatusCounter()));
                                OutFormAdapter outFormAdapter3 = ((FeedbackDetailFragment) detailTarget).adapterOutForm;
                                if (outFormAdapter3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                                    throw null;
                                } else {
                                    outFormAdapter3.mList.get(itemIndex).setStatusId(((GetCurrentStatusList) statusModel.getGetCurrentStatusList().get(0)).getStatusId());
                                    OutFormAdapter outFormAdapter4 = ((FeedbackDetailFragment) detailTarget).adapterOutForm;
                                    if (outFormAdapter4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                                        throw null;
                                    } else {
                                        outFormAdapter4.mList.get(itemIndex).setStatusName(String.valueOf(((GetCurrentStatusList) statusModel.getGetCurrentStatusList().get(0)).getStatusName()));
                                        OutFormAdapter outFormAdapter5 = ((FeedbackDetailFragment) detailTarget).adapterOutForm;
                                        if (outFormAdapter5 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                                            throw null;
                                        } else {
                                            outFormAdapter5.mList.get(itemIndex).setStatusTime(String.valueOf(((GetCurrentStatusList) statusModel.getGetCurrentStatusList().get(0)).getStatusTime()));
                                            RecyclerView.Adapter formAdapter = ((FeedbackDetailFragment) detailTarget).adapterOutForm;
                                            if (formAdapter != null) {
                                                // The row is redrawn before outData is updated.
                                                // outData then receives the same five values, so the
                                                // fragment's own copy matches the list row.
                                                formAdapter.notifyItemChanged(itemIndex);
                                                Object firstStatus = statusModel.getGetCurrentStatusList().get(0);
                                                Intrinsics.checkNotNullExpressionValue(firstStatus, "responseModel.GetCurrentStatusList[0]");
                                                GetCurrentStatusList currentStatus = (GetCurrentStatusList) firstStatus;
                                                ((FeedbackDetailFragment) detailTarget).outData.setStatusImage(String.valueOf(currentStatus.getStatusImage()));
                                                ((FeedbackDetailFragment) detailTarget).outData.setStatusCounter(String.valueOf(currentStatus.getStatusCounter()));
                                                ((FeedbackDetailFragment) detailTarget).outData.setStatusId(currentStatus.getStatusId());
                                                ((FeedbackDetailFragment) detailTarget).outData.setStatusName(String.valueOf(currentStatus.getStatusName()));
                                                ((FeedbackDetailFragment) detailTarget).outData.setStatusTime(String.valueOf(currentStatus.getStatusTime()));
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("adapterOutForm");
                                                throw null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the inferred type parameter lets the compiler accept throwing any Throwable.
        // The declared RuntimeException only lets callers write throw sneakyThrow(...); nothing is
        // ever returned.
        throw (T) thrown;
    }
}
