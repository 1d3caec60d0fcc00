/*
 * Opens the PI selection dialog when a filter row's selection is clicked. The dialog gets the
 * row's selection text view, both compare-value fields and the question. The two modes differ only
 * in the code string passed: mode 0 sends "8" and any other mode sends "9". All three captured
 * values are checked first, so a null one throws NullPointerException before the dialog opens.
 */
package app.feedback.handlers;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.databinding.AdvanceConstRowBinding;

import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller at construction; only 0 is treated specially, and every other value
     * takes the default branch.
     */
    public final int mode;
    public final Context context;
    public final AdvanceConstRowBinding binding;
    public final QuestionModel queModel;

    public SelectionClickListener(int i, Context context, AdvanceConstRowBinding advanceConstRowBinding, QuestionModel questionModel) {
        this.mode = i;
        this.context = context;
        this.binding = advanceConstRowBinding;
        this.queModel = questionModel;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                Context context = this.context;
                AdvanceConstRowBinding mBinding = this.binding;
                QuestionModel queModel = this.queModel;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
                Intrinsics.checkNotNullParameter(queModel, "$queModel");
                QuestionDialogs questionDialogs = QuestionDialogs.INSTANCE;
                AppCompatTextView appCompatTextView = mBinding.selection;
                // Throws if the binding's generated view field is null, so a row layout without
                // that view fails here rather than inside the dialog.
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "mBinding.rowTxtSelection");
                AppCompatEditText appCompatEditText = mBinding.compareValue1;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText, "mBinding.rowEdtCompareValue1");
                AppCompatEditText appCompatEditText2 = mBinding.compareValue2;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText2, "mBinding.rowEdtCompareValue2");
                QuestionDialogs.showPiDialog(context, appCompatTextView, appCompatEditText, appCompatEditText2, "8", queModel);
                return;
            default:
                Context context2 = this.context;
                AdvanceConstRowBinding mBinding2 = this.binding;
                QuestionModel queModel2 = this.queModel;
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(mBinding2, "$mBinding");
                Intrinsics.checkNotNullParameter(queModel2, "$queModel");
                QuestionDialogs questionDialogs2 = QuestionDialogs.INSTANCE;
                AppCompatTextView appCompatTextView2 = mBinding2.selection;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "mBinding.rowTxtSelection");
                AppCompatEditText appCompatEditText3 = mBinding2.compareValue1;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText3, "mBinding.rowEdtCompareValue1");
                AppCompatEditText appCompatEditText4 = mBinding2.compareValue2;
                Intrinsics.checkNotNullExpressionValue(appCompatEditText4, "mBinding.rowEdtCompareValue2");
                // Any mode other than 0, for example 1 or 5, reaches this branch and sends "9".
                QuestionDialogs.showPiDialog(context2, appCompatTextView2, appCompatEditText3, appCompatEditText4, "9", queModel2);
                return;
        }
    }
}
