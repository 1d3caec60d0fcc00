package app.question;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvatec.data.QuestionModel;

import app.databinding.QuestionInputBinding4;

import uc.t_2;

/**
 * Stores the selected radio text and the free-text input together as the answer: the processed
 * button text, then '~', then the input text.
 */
public final class RadioAnswerListener implements RadioGroup.OnCheckedChangeListener {
    public final t_2 buttonView;
    public final QuestionInputBinding4 mBinding;
    public final t_2 selectedItem;
    public final QuestionModel queModel;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        t_2 buttonView = this.buttonView;
        uc.j_2.f(buttonView, "$buttonView");
        QuestionInputBinding4 queInputBinding = this.mBinding;
        uc.j_2.f(queInputBinding, "$mBinding");
        t_2 selectedItem = this.selectedItem;
        uc.j_2.f(selectedItem, "$selectedItem");
        QuestionModel questionModel = this.queModel;
        uc.j_2.f(questionModel, "$queModel");
        // Looks up the view by the binding's checked id rather than checkedId and casts it to
        // RadioButton. buttonView.j and selectedItem.j are overwritten on every change.
        View view = group.findViewById(queInputBinding.radioGroup.getCheckedRadioButtonId());
        uc.j_2.e(view, "group.findViewById(mBind…oup.checkedRadioButtonId)");
        buttonView.j = view;
        selectedItem.j = bd.m.n0(((RadioButton) view).getText().toString()).toString();
        questionModel.setAnswer(((String) selectedItem.j) + '~' + queInputBinding.inputText.getText());
    }

    public RadioAnswerListener(t_2 buttonView, QuestionInputBinding4 queInputBinding, t_2 selectedItem, QuestionModel questionModel) {
        this.queModel = questionModel;
        this.mBinding = queInputBinding;
        this.buttonView = buttonView;
        this.selectedItem = selectedItem;
    }
}
