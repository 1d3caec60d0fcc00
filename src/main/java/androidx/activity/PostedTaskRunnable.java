/*
 * Runnable posted to handlers and executors that runs one of several small tasks on target, chosen
 * by kind. Kinds 0 and 2 to 7 are handled; any other kind, 1 included, returns without doing
 * anything. Kinds 0, 3 and 5 to 7 check target for null before they use it. DeferredSetupRunnable
 * kind 1 posts kind 4 with a Context after a random delay.
 */
package androidx.activity;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.Lifecycle;

import app.feedbackdetail.observer.BaseActivity;

import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity;
import com.app.magnitudegoldkotlin.ui.establishmentuser.EstablishmentUserActivity;
import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientFragment;

import app.databinding.BottomNavExpandableBinding;

import app.util.AppConstants;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

/**
 * The kind decides which type the target is cast to. If a kind is paired with a target of another
 * type, the cast throws ClassCastException.
 */
public final class PostedTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostedTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ComponentActivity.ReportFullyDrawnExecutorApi16Impl executor = (ComponentActivity.ReportFullyDrawnExecutorApi16Impl) target;
                Intrinsics.checkNotNullParameter(executor, "this$0");
                // The pending runnable runs at most once. It is cleared only after it returns, so
                // if it throws, mRunnable stays set.
                Runnable runnable = executor.mRunnable;
                if (runnable != null) {
                    runnable.run();
                    executor.mRunnable = null;
                    return;
                }
                return;
            case 2:
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) target;
                // getClass throws NullPointerException on a null target before the bar is touched.
                contentLoadingProgressBar.getClass();
                System.currentTimeMillis();
                contentLoadingProgressBar.setVisibility(View.VISIBLE);
                return;
            case 3:
                androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // ON_PAUSE is sent when no activity is resumed. ON_STOP is sent only when none is
                // started either and the pause was sent, so a stop is always preceded by a pause.
                owner.dispatchPauseIfNeeded$lifecycle_process_release();
                owner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            case 4:
                final Context context = (Context) target;
                // Each run builds a new executor with no core threads and at most one thread, so
                // writeProfile runs off the calling thread, and with a zero keep-alive that thread
                // can end once the queue is empty. The executor is not kept.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(() -> androidx.profileinstaller.ProfileInstaller.writeProfile(context));
                return;
            case 5:
                // The target is cast to CaptureMainActivity but used as a BaseActivity, whose
                // binding is cast to BottomNavExpandableBinding so that its expandable layout can
                // be shown.
                BaseActivity baseActivity = (CaptureMainActivity) target;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                ((BottomNavExpandableBinding) baseActivity.getBinding()).expandableLayout.setVisibility(View.VISIBLE);
                return;
            case 6:
                EstablishmentUserActivity establishmentUserActivity = (EstablishmentUserActivity) target;
                Intrinsics.checkNotNullParameter(establishmentUserActivity, "this$0");
                establishmentUserActivity.selectedUserIds = "null";
                return;
            case 7:
                SeenClientFragment seenClientFragment = (SeenClientFragment) target;
                Intrinsics.checkNotNullParameter(seenClientFragment, "this$0");
                // When AppConstants.progressHidden is true, neither the text nor the bar is
                // updated.
                if (!AppConstants.progressHidden) {
                    // Integer division rounds down: doneCount 3 of totalCount 8 gives 300 / 8 =
                    // 37, shown as "37%". A totalCount of zero throws ArithmeticException.
                    int percent = (seenClientFragment.doneCount * 100) / seenClientFragment.totalCount;
                    // The text and the bar are each updated only if present, so one may be null
                    // while the other still changes.
                    TextView textView = seenClientFragment.progressText;
                    if (textView != null) {
                        textView.setText(percent + "%");
                    }
                    ProgressBar progressBar = seenClientFragment.progressBar;
                    if (progressBar != null) {
                        progressBar.setProgress(percent);
                        return;
                    }
                    return;
                }
                return;
        }

    }
}
