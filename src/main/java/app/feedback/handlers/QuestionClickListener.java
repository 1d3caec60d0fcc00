/*
 * Forwards a click on a question row to a static callback chosen by mode. Mode 0 passes the
 * question to QuestionDialogs.clickListener, and any other mode passes it to
 * Analytics.clickListener as an image click. When the chosen callback is null, the click does
 * nothing.
 */
package app.feedback.handlers;

import android.view.View;

import com.talvatec.data.QuestionModel;

import java.io.UnsupportedEncodingException;

import analytics.Analytics;
import callbacks.ImageCallback;
import app.callbacks.QuestionCallback;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionClickListener implements View.OnClickListener {
    public final int mode;
    public final QuestionModel queModel;

    public QuestionClickListener(QuestionModel questionModel, int i) {
        this.mode = i;
        this.queModel = questionModel;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                QuestionModel queModel = this.queModel;
                // A null captured question throws NullPointerException before any callback is
                // reached.
                Intrinsics.checkNotNullParameter(queModel, "$queModel");
                QuestionCallback questionListener = QuestionDialogs.clickListener;
                if (questionListener != null) {
                    questionListener.onQuestionSelected(queModel);
                    return;
                }
                return;
            default:
                QuestionModel queModel2 = this.queModel;
                Intrinsics.checkNotNullParameter(queModel2, "$queModel");
                try {
                    ImageCallback imageListener = Analytics.clickListener;
                    if (imageListener != null) {
                        imageListener.onImageClick(queModel2);
                        return;
                    }
                    return;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
