package app.callbacks;

import android.app.Dialog;
import android.view.View;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;

/**
 * Cancel button of the named-download dialog: stops the download job, if it has started, and
 * closes the dialog. The action code names the place the listener was set from.
 */
public final class DownloadCancelClickListener implements View.OnClickListener {
    public final int action;
    public final Ref.ObjectRef<Job> job;
    public final Dialog dialog;

    public DownloadCancelClickListener(int action, Ref.ObjectRef<Job> job, Dialog dialog) {
        this.action = action;
        this.job = job;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Job running = job.element;
        if (running != null) {
            running.cancel((CancellationException) null);
        }
        dialog.dismiss();
    }
}
