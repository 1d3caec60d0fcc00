/*
 * Shows or hides a free-text field as a yes/no radio group changes, and reports each change. The
 * checked button is looked up and stored in a shared ObjectRef box that the creator also holds. It
 * is then passed with the question, context, text field and card layout to
 * Analytics.onRadioAnswerChanged.
 */
package app.question;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvatec.data.QuestionModel;
import com.talvatec.mia.R;

import analytics.Analytics;
import app.databinding.QuestionRadioBinding2;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class RadioEditListener implements RadioGroup.OnCheckedChangeListener {
    public final Ref.ObjectRef buttonView;
    public final QuestionRadioBinding2 mBinding;
    public final QuestionModel queModel;
    public final Context context;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Ref.ObjectRef buttonView = this.buttonView;
        Intrinsics.checkNotNullParameter(buttonView, "$buttonView");
        QuestionRadioBinding2 queRadioBinding = this.mBinding;
        Intrinsics.checkNotNullParameter(queRadioBinding, "$mBinding");
        QuestionModel questionModel = this.queModel;
        Intrinsics.checkNotNullParameter(questionModel, "$queModel");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        // The lookup uses the group's checked id while the visibility test below uses checkedId.
        // If no button is checked, the id is -1, the lookup yields null and the null check throws.
        View findViewById = group.findViewById(queRadioBinding.radioGroup.getCheckedRadioButtonId());
        Intrinsics.checkNotNullExpressionValue(findViewById, "group.findViewById(mBind…oup.checkedRadioButtonId)");
        buttonView.element = findViewById;
        AppCompatEditText valueEdit = queRadioBinding.answerEdit;
        // The text field is only shown while the "yes" option is selected.
        if (checkedId == R.id.ct_14_radioBtn_Yes) {
            valueEdit.setVisibility(View.VISIBLE);
        } else {
            valueEdit.setVisibility(View.GONE);
            // Clearing the text before the report means a hidden field never carries a stale value
            // into onRadioAnswerChanged.
            valueEdit.setText("");
        }
        // The stored view is cast to RadioButton, which throws if the checked view is of another
        // type.
        Analytics.onRadioAnswerChanged(questionModel, context, (RadioButton) buttonView.element, valueEdit, queRadioBinding.cardLayout);
    }

    public RadioEditListener(Ref.ObjectRef buttonView, QuestionRadioBinding2 queRadioBinding, QuestionModel questionModel, Context context) {
        this.queModel = questionModel;
        this.mBinding = queRadioBinding;
        this.buttonView = buttonView;
        this.context = context;
    }
}
