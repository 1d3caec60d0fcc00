/*
 * Cancels a running download from a dialog button. It cancels the coroutine job held in the shared
 * ObjectRef, deletes the target file from the app's external download folder if it exists, and
 * dismisses the dialog. The ObjectRef is shared with the code that starts the download, so this
 * listener sees whichever job is stored there at click time.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteFileClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;
    public final String fileName;
    public final kotlin.jvm.internal.Ref.ObjectRef downloadFileJob;

    public DeleteFileClickListener(kotlin.jvm.internal.Ref.ObjectRef downloadFileJob, Activity activity, String fileName, Dialog dialog) {
        this.downloadFileJob = downloadFileJob;
        this.activity = activity;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.downloadFileJob, "$downloadFileJob");
        Context activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        String FileName = this.fileName;
        Intrinsics.checkNotNullParameter(FileName, "$FileName");
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");

        // Cancel the running download, then remove the partly written file
        kotlinx.coroutines.Job coroutineJob = (kotlinx.coroutines.Job) this.downloadFileJob.element;
        // A null job means no download has been stored yet; the file check and dismissal still
        // run.
        if (coroutineJob != null) {
            coroutineJob.cancel((java.util.concurrent.CancellationException) null);
        }

        // The path is rebuilt as the external files dir, then DOWNLOAD_FOLDER, then the file name,
        // so it must match where the download writes.
        String filepath = activity.getExternalFilesDir(null) + File.separator + AppConstants.DOWNLOAD_FOLDER;
        Intrinsics.checkNotNullParameter(filepath, "filepath");
        File filecheck = new File(filepath + File.separator + FileName);
        if (filecheck.exists()) {
            filecheck.delete();
        }

        dialog.dismiss();
    }
}
