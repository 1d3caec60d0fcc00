/*
 * Opens the question's date picker for the second compare field when a touch on a view ends.
 */
package app.feedback.handlers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.databinding.AdvanceConstRowBinding;
import app.util.AppUtils;

import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;

public final class SecondValueTouchListener implements View.OnTouchListener {
    public final Context context;
    public final AdvanceConstRowBinding binding;
    public final QuestionModel question;

    public SecondValueTouchListener(AdvanceConstRowBinding advanceConstRowBinding, Context context2, QuestionModel questionModel) {
        this.context = context2;
        this.binding = advanceConstRowBinding;
        this.question = questionModel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(context2, "$context");
        AdvanceConstRowBinding advanceConstRowBinding = this.binding;
        Intrinsics.checkNotNullParameter(advanceConstRowBinding, "$mBinding");
        QuestionModel questionModel = this.question;
        Intrinsics.checkNotNullParameter(questionModel, "$queModel");
        // 1 is MotionEvent.ACTION_UP. Reacting only to the lift means one tap opens one picker,
        // not one per down or move event.
        if (motionEvent.getAction() == 1) {
            AppUtils appUtils = AppUtils.INSTANCE;
            AppCompatEditText compareValue2 = advanceConstRowBinding.compareValue2;
            Intrinsics.checkNotNullExpressionValue(compareValue2, "mBinding.rowEdtCompareValue2");
            // The picker is tied to compareValue2 and to this question, with true as its last
            // argument.
            AppUtils.showQuestionDatePicker(context2, compareValue2, questionModel, true);
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch
        // normally, for example to take focus.
        return false;
    }
}
