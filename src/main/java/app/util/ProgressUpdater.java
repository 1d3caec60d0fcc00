package app.util;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Pushes one percentage to the bar and both labels. Run it on the UI thread, since it touches
 * views.
 */
public final class ProgressUpdater implements Runnable {
    public final ProgressBar progressBar;
    public final uc.s_2 progressRef;
    public final uc.r_2 totalRef;
    public final TextView percentText;
    public final TextView progressText;

    public ProgressUpdater(ProgressBar progressBar, uc.s_2 progressRef, uc.r_2 totalRef, TextView percentText, TextView progressText) {
        this.progressBar = progressBar;
        this.progressRef = progressRef;
        this.totalRef = totalRef;
        this.percentText = percentText;
        this.progressText = progressText;
    }

    @Override
    public final void run() {
        uc.s_2 progressState = this.progressRef;
        uc.r_2 totalState = this.totalRef;
        // Percent is progress times 100 over total, e.g. 30 of 120 gives 25.
        this.progressBar.setProgress((int) ((progressState.j * 100) / totalState.j));
        this.percentText.setText(((int) ((progressState.j * 100) / totalState.j)) + "%");
        this.progressText.setText(((int) ((progressState.j * 100) / totalState.j)) + "");
    }
}
