/*
 * Handles two kinds of launcher result for ActionChatListActivity, chosen by mode: mode 0 receives
 * picked attachment URIs, and any other mode receives an ActivityResult and reruns the location
 * step with false.
 */
package app.callbacks;

import android.net.Uri;

import androidx.activity.result.ActivityResult;

import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity;

import java.util.List;

import app.util.LoadingDialogManager;

public final class AttachmentUrisHandler implements androidx.activity.result.ActivityResultCallback {
    public final int mode;
    public final ActionChatListActivity activity;

    public AttachmentUrisHandler(ActionChatListActivity activityVar, int modeVal) {
        this.mode = modeVal;
        this.activity = activityVar;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int modeVal = this.mode;
        ActionChatListActivity activityVar = this.activity;
        switch (modeVal) {
            case 0:
                List<Uri> uris = (List<Uri>) obj;
                // An empty pick, such as a closed picker, shows no dialog and starts no copy.
                if (!uris.isEmpty()) {
                    // The loading dialog is a lazily created shared singleton; it is shown before
                    // the asynchronous copy starts, so the user sees progress while files are
                    // copied.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = new LoadingDialogManager();
                    }
                    LoadingDialogManager loadingDialog = LoadingDialogManager.instance;
                    if (loadingDialog != null) {
                        loadingDialog.show(activityVar);
                    }
                    activityVar.copyAttachmentFilesAsync(uris);
                }
                return;
            default:
                ActivityResult activityResult = (ActivityResult) obj;
                // The result's code and data are not read, so the location step reruns after every
                // return from this launcher.
                activityVar.location(false);
                return;
        }
    }
}
