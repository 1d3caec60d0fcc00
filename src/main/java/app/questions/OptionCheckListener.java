/*
 * Copies a checkbox or radio toggle into its option model, but only while QuestionBinder's shared
 * mobiformEnabled flag is set; otherwise the model stays unchanged. When the flag is set, it marks
 * the option as mobiform, stores the new checked state and rebinds the option so the view reflects
 * the model.
 */
package app.questions;

import android.widget.CompoundButton;

import com.talvatec.data.QuestionOptionsModel;

import app.databinding.QuestionOptionBinding;
import kotlin.jvm.internal.Intrinsics;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QuestionOptionsModel optionModel;
    public final QuestionOptionBinding radioBinding;

    public OptionCheckListener(QuestionOptionsModel questionOptionsModel, QuestionOptionBinding questionOptionBinding) {
        this.optionModel = questionOptionsModel;
        this.radioBinding = questionOptionBinding;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QuestionOptionsModel questionOptionsModel = this.optionModel;
        Intrinsics.checkNotNullParameter(questionOptionsModel, "$optionModel");
        QuestionOptionBinding questionOptionBinding = this.radioBinding;
        Intrinsics.checkNotNullParameter(questionOptionBinding, "$radioBinding");
        if (QuestionBinder.mobiformEnabled) {
            questionOptionsModel.setIsMobiform(true);
            // A check and an uncheck are both recorded.
            questionOptionsModel.setChecked(z);
            // Setting the option again refreshes the binding from the changed model.
            questionOptionBinding.setOption(questionOptionsModel);
        }
    }
}
