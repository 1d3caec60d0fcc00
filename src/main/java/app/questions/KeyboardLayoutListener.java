/*
 * On each layout pass, this global-layout listener for SeenClientActivity compares the visible
 * window frame with the root view's height. When the area below the frame is small enough, it
 * posts a new DelayedRunnable to the main looper after 100 ms; this can happen on every qualifying
 * pass.
 */
package app.questions;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.databinding.SeenClientBinding2;
import app.feedbackdetail.observer.BaseActivity;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SeenClientActivity activity;

    public KeyboardLayoutListener(SeenClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        BaseActivity activity = this.activity;
        int defaultMessageDuration = SeenClientActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Rect rect = new Rect();
        ((SeenClientBinding2) activity.getBinding()).getRoot().getWindowVisibleDisplayFrame(rect);
        // Example: a root height of 2000 and a frame bottom of 1800 leave 200, which is under the
        // 300 limit, so the runnable is posted; a bottom of 1200 leaves 800, and nothing is
        // posted.
        int i = ((SeenClientBinding2) activity.getBinding()).getRoot().getRootView().getHeight();
        // The keyboard counts as hidden while it covers at most 15% of the root height.
        if (((double) (i - rect.bottom)) <= ((double) i) * 0.15d) {
            new Handler(Looper.getMainLooper()).postDelayed(
                    new DelayedRunnable(),
                    100L
            );
        }
    }
}
