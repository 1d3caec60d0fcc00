/*
 * Rebinds one radio option's model to its binding whenever the option's checked state changes. The
 * new state itself is not read, and no model is changed here, so any visible effect comes from
 * what the binding does with the option it is given.
 */
package app.question;

import android.widget.CompoundButton;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

import app.databinding.QuestionOptionBinding;
import kotlin.jvm.internal.Intrinsics;

public final class RadioOptionListener implements CompoundButton.OnCheckedChangeListener {
    public final QuestionOptionBinding radioBinding;
    public final QuestionOptionsModel optionModel;
    public final QuestionModel queModel;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each captured field, including the question, is null-checked first, and
        // checkNotNullParameter throws on a null before the binding is updated.
        QuestionOptionBinding queOptionBinding = this.radioBinding;
        Intrinsics.checkNotNullParameter(queOptionBinding, "$radioBinding");
        QuestionOptionsModel queOptionsModel = this.optionModel;
        Intrinsics.checkNotNullParameter(queOptionsModel, "$optionModel");
        Intrinsics.checkNotNullParameter(this.queModel, "$queModel");
        queOptionBinding.setOption(queOptionsModel);
    }

    public RadioOptionListener(QuestionOptionBinding queOptionBinding, QuestionOptionsModel questionOptionsModel, QuestionModel questionModel) {
        this.radioBinding = queOptionBinding;
        this.optionModel = questionOptionsModel;
        this.queModel = questionModel;
    }
}
