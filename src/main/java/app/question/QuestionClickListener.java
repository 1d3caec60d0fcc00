/*
 * Routes a click on a question view to one of two shared callbacks, chosen by the mode fixed at
 * construction. Both callbacks are read from static fields at click time, so a callback set after
 * the listener was made is still used, and a null callback drops the click.
 */
package app.question;

import android.view.View;

import com.talvatec.data.QuestionModel;


import analytics.Analytics;
import callbacks.ImageCallback;
import app.callbacks.QuestionCallback;
import app.questions.QuestionBinder;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionClickListener implements View.OnClickListener {
    // 0 hands the click to the question callback, any other value to the image callback.
    public final int mode;
    public final QuestionModel queModel;

    public QuestionClickListener(QuestionModel model, int mode) {
        this.mode = mode;
        this.queModel = model;
    }

    @Override
    public final void onClick(View view) {
        // The question is null-checked inside each branch, so a null model throws only on the path
        // that uses it.
        int mode = this.mode;
        QuestionModel questionModel = this.queModel;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(questionModel, "$queModel");
                // Analytics.questionCallback is static and shared, so every listener in mode 0
                // reports to the same receiver.
                QuestionCallback questionCallback = Analytics.questionCallback;
                if (questionCallback != null) {
                    questionCallback.onQuestionSelected(questionModel);
                    return;
                }
                return;
            default:
                QuestionBinder companion = QuestionBinder.INSTANCE;
                Intrinsics.checkNotNullParameter(questionModel, "$queModel");
                // A failure of the image callback (e.g. encoding the image path) is only
                // printed, and the click is dropped.
                try {
                    ImageCallback imageCallback = QuestionBinder.imageLoader;
                    if (imageCallback != null) {
                        imageCallback.onImageClick(questionModel);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
