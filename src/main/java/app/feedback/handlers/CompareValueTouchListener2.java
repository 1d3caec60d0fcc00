/*
 * Handles touches on a filter row's compare-value fields and opens a picker when the finger lifts.
 * The constructor that takes the question first sets mode 0, which opens a date picker on the
 * second compare field. The constructor that takes the binding first sets mode 1, which opens a
 * value picker on the first compare field. Both modes return false, so the touch still reaches the
 * field's own handling.
 */
package app.feedback.handlers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.databinding.AdvanceConstRowBinding;
import app.util.AppConstants;
import app.util.AppUtils;

import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;

public final class CompareValueTouchListener2 implements View.OnTouchListener {
    /**
     * Fixed by whichever constructor is used, and read only to choose the branch in onTouch.
     */
    public final int mode;
    public final QuestionModel queModel;
    public final AdvanceConstRowBinding binding;
    public final Context context;

    public CompareValueTouchListener2(QuestionModel questionModel, AdvanceConstRowBinding advanceConstRowBinding, Context context) {
        this.mode = 0;
        this.queModel = questionModel;
        this.binding = advanceConstRowBinding;
        this.context = context;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        MotionEvent event = motionEvent;
        QuestionModel queModel = this.queModel;
        AdvanceConstRowBinding mBinding = this.binding;
        Context context = this.context;
        switch (this.mode) {
            case 0: {
                // Each captured value is checked before use, so a null question, binding or
                // context throws NullPointerException on the first touch.
                Intrinsics.checkNotNullParameter(queModel, "$queModel");
                Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
                Intrinsics.checkNotNullParameter(context, "$context");
                // Action 1 is MotionEvent.ACTION_UP, so the picker opens once per tap and not on
                // press or move.
                if (event.getAction() == 1) {
                    // The flag passed to the picker is true only when the question's PI value
                    // equals AppConstants.PI_VALUE_FLAG.
                    boolean isFlagValue = queModel.getPiValue() == AppConstants.PI_VALUE_FLAG;
                    AppUtils appUtils = AppUtils.INSTANCE;
                    AppCompatEditText appCompatEditText = mBinding.compareValue2;
                    Intrinsics.checkNotNullExpressionValue(appCompatEditText, "mBinding.rowEdtCompareValue2");
                    AppUtils.showDatePickerWithListener(context, appCompatEditText, queModel, isFlagValue);
                }
                return false;
            }
            default: {
                Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(queModel, "$queModel");
                if (event.getAction() == 1) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    AppCompatEditText appCompatEditText = mBinding.compareValue1;
                    Intrinsics.checkNotNullExpressionValue(appCompatEditText, "mBinding.rowEdtCompareValue1");
                    AppUtils.showValuePicker(context, appCompatEditText, queModel);
                }
                return false;
            }
        }
    }

    public CompareValueTouchListener2(AdvanceConstRowBinding advanceConstRowBinding, Context context, QuestionModel questionModel) {
        this.mode = 1;
        this.binding = advanceConstRowBinding;
        this.context = context;
        this.queModel = questionModel;
    }
}
