/*
 * A Runnable that shows a progress percentage. Each run reads the shared progress and total Refs,
 * computes progress * 100 / total in long arithmetic, and writes the result to the bar and to both
 * text views.
 */
package app.util;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressUpdater implements Runnable {
    public final ProgressBar progressBar;
    public final kotlin.jvm.internal.Ref.LongRef progressRef;
    public final kotlin.jvm.internal.Ref.IntRef totalRef;
    public final TextView percentText;
    public final TextView progressText;

    public ProgressUpdater(ProgressBar progressBar, kotlin.jvm.internal.Ref.LongRef progressRef, kotlin.jvm.internal.Ref.IntRef totalRef, TextView percentText, TextView progressText) {
        this.progressBar = progressBar;
        this.progressRef = progressRef;
        this.totalRef = totalRef;
        this.percentText = percentText;
        this.progressText = progressText;
    }

    @Override
    public final void run() {
        kotlin.jvm.internal.Ref.LongRef progressState = this.progressRef;
        kotlin.jvm.internal.Ref.IntRef totalState = this.totalRef;
        // The total must be nonzero, or the division throws ArithmeticException. For example, 512
        // of 2048 gives 51200 / 2048 = 25.
        this.progressBar.setProgress((int) ((progressState.element * 100) / totalState.element));
        this.percentText.setText(((int) ((progressState.element * 100) / totalState.element)) + "%");
        this.progressText.setText(((int) ((progressState.element * 100) / totalState.element)) + "");
    }
}
