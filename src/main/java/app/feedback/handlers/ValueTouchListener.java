/*
 * Opens a date picker on a filter row's first compare-value field when a touch on it ends. The
 * last argument to showQuestionDatePicker is always false here. Returning false lets the touch
 * continue to the field's own handling.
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

public final class ValueTouchListener implements View.OnTouchListener {
    public final Context context;
    public final AdvanceConstRowBinding binding;
    public final QuestionModel queModel;

    public ValueTouchListener(AdvanceConstRowBinding binding, Context context, QuestionModel queModel) {
        this.context = context;
        this.binding = binding;
        this.queModel = queModel;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Context context = this.context;
        AdvanceConstRowBinding mBinding = this.binding;
        QuestionModel queModel = this.queModel;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
        Intrinsics.checkNotNullParameter(queModel, "$queModel");
        // Action 1 is MotionEvent.ACTION_UP, so a press or drag alone opens nothing, and a tap
        // opens the picker once.
        if (event.getAction() == 1) {
            AppUtils appUtils = AppUtils.INSTANCE;
            AppCompatEditText appCompatEditText = mBinding.compareValue1;
            Intrinsics.checkNotNullExpressionValue(appCompatEditText, "mBinding.rowEdtCompareValue1");
            AppUtils.showQuestionDatePicker(context, appCompatEditText, queModel, false);
        }
        return false;
    }
}
