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

import uc.t_2;

/**
 * Shows the text field only while the yes option is selected, and reports every selection change
 * to Analytics.
 */
public final class RadioEditListener implements RadioGroup.OnCheckedChangeListener {
    public final t_2 buttonView;
    public final QuestionRadioBinding2 mBinding;
    public final QuestionModel queModel;
    public final Context context;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        t_2 buttonView = this.buttonView;
        uc.j_2.f(buttonView, "$buttonView");
        QuestionRadioBinding2 queRadioBinding = this.mBinding;
        uc.j_2.f(queRadioBinding, "$mBinding");
        QuestionModel questionModel = this.queModel;
        uc.j_2.f(questionModel, "$queModel");
        Context context = this.context;
        uc.j_2.f(context, "$context");
        // Looks up the view by the binding's checked id rather than the checkedId argument. The
        // cast below requires it to be a RadioButton.
        View findViewById = group.findViewById(queRadioBinding.radioGroup.getCheckedRadioButtonId());
        uc.j_2.e(findViewById, "group.findViewById(mBind…oup.checkedRadioButtonId)");
        buttonView.j = findViewById;
        AppCompatEditText valueEdit = queRadioBinding.ct14EdtText;
        // The text field is only shown while the "yes" option is selected.
        if (checkedId == R.id.ct_14_radioBtn_Yes) {
            valueEdit.setVisibility(View.VISIBLE);
        } else {
            valueEdit.setVisibility(View.GONE);
            // Clearing on hide keeps text typed under yes from being passed on once another option
            // is chosen.
            valueEdit.setText("");
        }
        // Runs after the visibility and text updates, so it always receives the field in its
        // updated state.
        Analytics.onRadioAnswerChanged(questionModel, context, (RadioButton) buttonView.j, valueEdit, queRadioBinding.ct14ConstEditText);
    }

    public RadioEditListener(t_2 buttonView, QuestionRadioBinding2 queRadioBinding, QuestionModel questionModel, Context context) {
        this.queModel = questionModel;
        this.mBinding = queRadioBinding;
        this.buttonView = buttonView;
        this.context = context;
    }
}
