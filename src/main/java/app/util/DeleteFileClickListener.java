package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.io.File;

/**
 * Cancel action of a download dialog: stops the job, deletes the file and closes the dialog.
 */
public final class DeleteFileClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Dialog dialog;
    public final String fileName;
    public final uc.t_2 downloadFileJob;

    public DeleteFileClickListener(uc.t_2 downloadFileJob, Activity activity, String fileName, Dialog dialog) {
        this.downloadFileJob = downloadFileJob;
        this.activity = activity;
        this.fileName = fileName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        uc.j_2.f(this.downloadFileJob, "$downloadFileJob");
        Context activity = this.activity;
        uc.j_2.f(activity, "$activity");
        String FileName = this.fileName;
        uc.j_2.f(FileName, "$FileName");
        Dialog dialog = this.dialog;
        uc.j_2.f(dialog, "$dialog");

        // Cancel the running download, then remove the partly written file
        cd.x0_2 coroutineJob = (cd.x0_2) this.downloadFileJob.j;
        // With no job held, the file is still deleted and the dialog still closes.
        if (coroutineJob != null) {
            coroutineJob.O(null);
        }

        String filepath = activity.getExternalFilesDir(null) + File.separator + AppConstants.DOWNLOAD_FOLDER;
        uc.j_2.f(filepath, "filepath");
        // This path must match where the download writes: external files dir, DOWNLOAD_FOLDER,
        // then the file name.
        File filecheck = new File(filepath + File.separator + FileName);
        // A missing file is skipped without error.
        if (filecheck.exists()) {
            filecheck.delete();
        }

        dialog.dismiss();
    }
}
