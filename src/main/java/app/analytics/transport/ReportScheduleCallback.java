package app.analytics.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Completes the task once the transport reports scheduling. When awaiting upload, completion is
 * delayed by at most two seconds.
 */
public final class ReportScheduleCallback implements TransportScheduleCallback {
    public final boolean $awaitUploadFinish;
    public final TaskCompletionSource $completionSource;
    public final ReportUploadQueue this$0;
    public final CrashlyticsReportWithSessionId $report;

    public ReportScheduleCallback(ReportUploadQueue reportUploadQueue, TaskCompletionSource taskCompletionSource, boolean z, CrashlyticsReportWithSessionId crashlyticsReportWithSessionId) {
        this.this$0 = reportUploadQueue;
        this.$completionSource = taskCompletionSource;
        this.$awaitUploadFinish = z;
        this.$report = crashlyticsReportWithSessionId;
    }

    @Override // com.google.android.datatransport.TransportScheduleCallback
    public final void onSchedule(Exception exc) {
        ReportUploadQueue queue = this.this$0;
        TaskCompletionSource completionSource = this.$completionSource;
        if (exc != null) {
            // A scheduling failure fails the task. trySet does not throw if the task is already
            // complete.
            completionSource.trySetException(exc);
        } else {
            if (this.$awaitUploadFinish) {
                // waits at most two seconds for the background flush of scheduled reports; the wait
                // ignores interrupts. After a timeout the task still succeeds below.
                queue.flushScheduledReportsIfAble();
            }
            // The result is the same report that was scheduled.
            completionSource.trySetResult(this.$report);
        }
    }

    /** The report queue this callback belongs to (the transport library's own queue type is package-private). */
    public interface ReportUploadQueue {
        void flushScheduledReportsIfAble();
    }
}
