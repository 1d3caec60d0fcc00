/*
 * Observes upload results and drives two sequential sync loops, chosen by kind. Kind 0 handles the
 * server reply for the chat action at position index of a pending list. On success it deletes that
 * chat's rows from ActionChatList and ActionChatAttachment and asks the settings fragment to
 * upload the next entry, or reports completion after the last one. Any other kind handles a
 * media-upload reply for a sync activity: it records the returned file name in the activity's
 * attachment JSON, marks the media, then requests the file at index + 1.
 */
package app.home;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.lifecycle.Observer;

import app.util.AppUtils;
import app.util.LoadingDialogManager;

import com.app.magnitudegoldkotlin.TalvaTecApp;
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity;
import com.talvatec.data.DataWrapper;
import com.talvatec.data.MainModel;
import com.talvatec.data.ModelSetAction;
import com.talvatec.data.ResponseModel;
import com.talvatec.data.UploadFileResponseModel;
import com.talvatec.data.UploadFileResultModel;
import com.talvatec.mia.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public final class SyncResultObserver implements Observer {

    public final int kind;
    public final Object target;
    /**
     * Holds the list of pending chat actions for kind 0, or a dash-separated media key for other
     * kinds.
     */
    public final Serializable payload;
    /**
     * The position being processed; the next step always uses index + 1.
     */
    public final int index;

    public SyncResultObserver(Object target, Serializable mPayloads, int mIndex, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = mPayloads;
        this.index = mIndex;
    }

    @Override
    public final void onChanged(Object mTargets) {
        try {
            switch (kind) {
                case 0: {
                    SettingsFragment fragment = (SettingsFragment) target;
                    ArrayList mSyncList = (ArrayList) payload;
                    ResponseModel model = (MainModel) mTargets;
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager manager = LoadingDialogManager.instance;
                    manager.dismiss(fragment.getThisActivity());
                    Activity activity = fragment.getThisActivity();
                    String status = model.getStatus();
                    int errorCode = model.getErrorCode();
                    String errorText = model.getErrorText();
                    // On a server error nothing is deleted and the loop stops at this entry, so
                    // its rows stay in the tables.
                    if (AppUtils.showServerMessage(activity, status, errorCode, errorText)) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = new LoadingDialogManager();
                        }
                    } else {
                        // Both deletes use the chatId of the entry at index; the attachment delete
                        // has its own try, so a failure there does not stop the loop.
                        int chatId = ((ModelSetAction) mSyncList.get(index)).getChatId();
                        SQLiteDatabase chatDb = TalvaTecApp.database;
                        String query = "delete from ActionChatList  where chatId=" + chatId;
                        Log.i("Query", query);
                        if (chatDb != null) {
                            chatDb.execSQL(query);
                        }
                        int attachmentChatId = ((ModelSetAction) mSyncList.get(index)).getChatId();
                        try {
                            SQLiteDatabase attachmentDb = TalvaTecApp.database;
                            String attachmentQuery = "delete from ActionChatAttachment  where chatId=" + attachmentChatId;
                            Log.i("Query", attachmentQuery);
                            if (attachmentDb != null) {
                                attachmentDb.execSQL(attachmentQuery);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Example: with 3 entries and index 2, next is 3, which is not less than
                        // 3, so the success toast is shown instead of another upload.
                        int next = index + 1;
                        if (next < mSyncList.size()) {
                            // Continue with the next pending chat message
                            try {
                                fragment.uploadActionList(next, mSyncList);
                            } catch (Exception e) {
                                // Only IOException is caught here: the loader closes and the error
                                // is toasted. Any other exception propagates.
                                if (!(e instanceof IOException)) {
                                    throw e;
                                }
                                if (LoadingDialogManager.instance == null) {
                                    LoadingDialogManager.instance = new LoadingDialogManager();
                                }
                                LoadingDialogManager.instance.dismiss(fragment.getThisActivity());
                                e.printStackTrace();
                                // The pending count is refreshed on both the error path and the
                                // completion path, so the screen shows the rows already deleted.
                                fragment.updatePendingCount();
                                AppUtils.showToast(fragment.getThisActivity(), e.toString());
                            }
                        } else {
                            fragment.updatePendingCount();
                            Activity hostActivity = fragment.getThisActivity();
                            String message = fragment.getString(R.string.chatmessagesyncsuccessfull);
                            AppUtils.showToast(hostActivity, message);
                        }
                    }
                    return;
                }
                default: {
                    SyncActivity activity = (SyncActivity) target;
                    String key = (String) payload;
                    DataWrapper wrapper = (DataWrapper) mTargets;
                    // A null data field ends the run: resetSyncState is called and no further file
                    // is requested.
                    if (wrapper.getData() != null) {
                        Object data = wrapper.getData();
                        // A Fail status marks the media as not uploaded with an empty name, then
                        // falls through to request the next file, so one failure does not stop the
                        // sequence.
                        if (String.valueOf(((UploadFileResponseModel) data).getStatus()).equals("Fail")) {
                            activity.markMediaUploaded(key, "", index, false);
                        }
                        Object data1 = wrapper.getData();
                        if (String.valueOf(((UploadFileResponseModel) data1).getStatus()).equals("Success")) {
                            // The key is split on '-' and its parts are reordered into the JSON
                            // key. Example with index 0: "a-b-c" in the short layout gives
                            // "c_a_b_1", and "a-b-c-d" in the long layout gives "d_c_a_b_1".
                            ArrayList parts = text.StringUtils2.split(key, new String[]{"-"});
                            // isFromIn selects the three-part layout; otherwise the key needs at
                            // least four parts or get throws.
                            boolean useShortKey = activity.isFromIn;
                            JSONObject uploadedFiles = activity.attachmentJsonObject;
                            if (useShortKey) {
                                StringBuilder builder = new StringBuilder();
                                String fileKey = builder.append((String) parts.get(2)).append('_').append((String) parts.get(0))
                                        .append('_').append((String) parts.get(1)).append('_').append(index + 1).toString();
                                Object data2 = wrapper.getData();
                                // Only the first result's file name is recorded.
                                uploadedFiles.put(fileKey,
                                        ((UploadFileResultModel) ((UploadFileResponseModel) data2).getResult()
                                        .get(0)).getFileName());
                            } else {
                                StringBuilder builder = new StringBuilder();
                                String fileKey = builder.append((String) parts.get(3)).append('_').append((String) parts.get(2))
                                        .append('_').append((String) parts.get(0)).append('_').append((String) parts.get(1))
                                        .append('_').append(index + 1).toString();
                                Object data2 = wrapper.getData();
                                uploadedFiles.put(fileKey,
                                        ((UploadFileResultModel) ((UploadFileResponseModel) data2).getResult()
                                        .get(0)).getFileName());
                            }
                            Object data2 = wrapper.getData();
                            // The same first file name is passed to markMediaUploaded with success
                            // set to true.
                            activity.markMediaUploaded(key,
                                    ((UploadFileResultModel) ((UploadFileResponseModel) data2).getResult().get(0))
                                    .getFileName(), index, true);
                        }
                    } else if (wrapper.getData() == null) {
                        activity.resetSyncState();
                        return;
                    }
                    // Reached after Success, Fail or any other status, so the next file index is
                    // requested in each case.
                    activity.uploadMediaFile(index + 1, key);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Every throwable is rethrown unchanged as if it were unchecked, including a checked
            // JSONException from put and the exception rethrown in the chat branch.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable itself is thrown; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
