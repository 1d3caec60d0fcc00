/*
 * Runnable whose run reads SeenClientActivity.DEFAULT_INT into a local variable.
 */
package app.questions;

import com.app.magnitudegoldkotlin.ui.seenclient.SeenClientActivity;

public final class DelayedRunnable implements Runnable {
    @Override
    public final void run() {
        int defaultMessageDuration = SeenClientActivity.DEFAULT_INT;
    }
}
