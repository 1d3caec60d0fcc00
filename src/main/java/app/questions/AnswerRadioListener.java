package app.questions;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.data.QuestionModel;

import app.databinding.QuestionInputBinding4;

/**
 * Records the checked radio button's label as the question's answer and redraws that question's
 * answer view.
 */
public final class AnswerRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final QuestionInputBinding4 binding;
    public final QuestionModel queModel;
    public final Context context;
    public final uc.t_2 buttonView;
    public final uc.t_2 selectedItem;

    public AnswerRadioListener(uc.t_2 buttonView, QuestionInputBinding4 binding, QuestionModel queModel, Context context, uc.t_2 selectedItem) {
        this.buttonView = buttonView;
        this.binding = binding;
        this.queModel = queModel;
        this.context = context;
        this.selectedItem = selectedItem;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        uc.t_2 buttonView = this.buttonView;
        uc.j_2.f(buttonView, "$buttonView");
        QuestionInputBinding4 binding = this.binding;
        uc.j_2.f(binding, "$mBinding");
        QuestionModel questionModel = this.queModel;
        uc.j_2.f(questionModel, "$queModel");
        uc.j_2.f(context, "$context");
        uc.t_2 selectedItem = this.selectedItem;
        uc.j_2.f(selectedItem, "$selectedItem");
        // The checked id is read from the binding's radio group and then looked up in the group
        // passed to the callback.
        View view = radioGroup.findViewById(binding.radioGroup.getCheckedRadioButtonId());
        uc.j_2.e(view, "group.findViewById(mBind\u2026oup.checkedRadioButtonId)");
        // Both holders come from the creator of this listener, so the last chosen view and text
        // are visible outside it.
        buttonView.j = view;
        // The stored answer is the button's label text, not its id.
        String answer = ((RadioButton) view).getText().toString();
        selectedItem.j = answer;
        questionModel.setAnswer(answer);
        QuestionBuilder questionBuilder = QuestionBuilder.INSTANCE;
        ConstraintLayout constraintLayout = binding.contentLayout;
        uc.j_2.e(constraintLayout, "mBinding.ct7ConstLayAnswerView");
        QuestionBuilder.updateAnswerView(constraintLayout, questionModel);
    }
}
