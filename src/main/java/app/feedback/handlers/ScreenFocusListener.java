/*
 * Listens for focus changes with a mode. Mode 0 reads FeedbackFragment.TAG_ID and any other mode
 * reads FormReadHistoryActivity.DEFAULT_INDEX. Neither mode uses the view or the focus state.
 */
package app.feedback.handlers;

import android.view.View;

import com.app.magnitudegoldkotlin.ui.feedback.FeedbackFragment;
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity;

public final class ScreenFocusListener implements View.OnFocusChangeListener {
    /**
     * Set once at construction; 0 selects the feedback-screen branch.
     */
    public final int mode;

    public ScreenFocusListener(int i) {
        this.mode = i;
    }

    // Focus changes are ignored; only the owning screen's static value is read.
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                int tag = FeedbackFragment.TAG_ID;
                return;
            }
            default: {
                int tag = FormReadHistoryActivity.DEFAULT_INDEX;
                return;
            }
        }
    }
}
