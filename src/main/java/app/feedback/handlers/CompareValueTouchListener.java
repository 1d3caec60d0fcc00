/*
 * Touch handler for the first compare-value field of the row held in AdvanceConstRowBinding. When
 * a touch ends (action 1, MotionEvent.ACTION_UP), it opens a picker bound to that field and the
 * question. The type fixed at construction picks the picker: 0 gives the date picker and any other
 * value gives the time picker. The handler never consumes the event, so the field's own touch
 * handling still runs after it.
 */
package app.feedback.handlers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvatec.data.QuestionModel;

import app.databinding.AdvanceConstRowBinding;
import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CompareValueTouchListener implements View.OnTouchListener {
    /**
     * Picker selector: 0 means date, every other value means time.
     */
    public final int type;
    public final AdvanceConstRowBinding binding;
    public final Context context;
    public final QuestionModel queModel;

    /**
     * None of the three objects is checked here; a null one makes checkNotNullParameter throw on
     * the first touch instead.
     */
    public CompareValueTouchListener(int i, Context context, AdvanceConstRowBinding advanceConstRowBinding, QuestionModel questionModel) {
        this.type = i;
        this.binding = advanceConstRowBinding;
        this.context = context;
        this.queModel = questionModel;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int i = this.type;
        QuestionModel questionModel = this.queModel;
        Context context = this.context;
        AdvanceConstRowBinding advanceConstRowBinding = this.binding;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(advanceConstRowBinding, "$mBinding");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(questionModel, "$queModel");
                // Only the up event opens the picker, so the down and move events of the same tap
                // do nothing and one tap opens exactly one picker.
                if (action == 1) {
                    AppUtils appUtils = AppUtils.INSTANCE;
                    AppCompatEditText rowEdtCompareValue1 = advanceConstRowBinding.compareValue1;
                    Intrinsics.checkNotNullExpressionValue(rowEdtCompareValue1, "mBinding.rowEdtCompareValue1");
                    // The final false is passed through to AppUtils unchanged; its effect is
                    // decided there.
                    AppUtils.showDatePickerWithListener(context, rowEdtCompareValue1, questionModel, false);
                }
                return false;
            default:
                Intrinsics.checkNotNullParameter(advanceConstRowBinding, "$mBinding");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(questionModel, "$queModel");
                if (action == 1) {
                    AppUtils appUtils2 = AppUtils.INSTANCE;
                    AppCompatEditText rowEdtCompareValue12 = advanceConstRowBinding.compareValue1;
                    Intrinsics.checkNotNullExpressionValue(rowEdtCompareValue12, "mBinding.rowEdtCompareValue1");
                    // Same field and question as the date branch, so either picker writes into
                    // compareValue1.
                    AppUtils.showTimePicker(context, rowEdtCompareValue12, questionModel);
                }
                return false;
        }
    }
}
