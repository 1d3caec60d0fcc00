/*
 * Records the text of the checked radio button in the bound group as the question's answer. On
 * each change it stores the chosen view and its label in the two shared reference holders, so the
 * code that created this listener sees the latest choice. It then writes the label into the
 * question model and has QuestionBinder mark the answer area as edited.
 */
package app.questions;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.data.QuestionModel;

import app.databinding.QuestionInputBinding4;
import kotlin.jvm.internal.Intrinsics;

public final class AnswerRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final QuestionInputBinding4 binding;
    public final QuestionModel queModel;
    public final Context context;
    /**
     * Shared holders: the caller keeps these same ObjectRef instances, so writes to their element
     * fields here are visible to it after each change.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef buttonView;
    public final kotlin.jvm.internal.Ref.ObjectRef selectedItem;

    public AnswerRadioListener(kotlin.jvm.internal.Ref.ObjectRef buttonView, QuestionInputBinding4 binding, QuestionModel queModel, Context context, kotlin.jvm.internal.Ref.ObjectRef selectedItem) {
        this.buttonView = buttonView;
        this.binding = binding;
        this.queModel = queModel;
        this.context = context;
        this.selectedItem = selectedItem;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        kotlin.jvm.internal.Ref.ObjectRef buttonView = this.buttonView;
        Intrinsics.checkNotNullParameter(buttonView, "$buttonView");
        QuestionInputBinding4 binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$mBinding");
        QuestionModel questionModel = this.queModel;
        Intrinsics.checkNotNullParameter(questionModel, "$queModel");
        Intrinsics.checkNotNullParameter(context, "$context");
        kotlin.jvm.internal.Ref.ObjectRef selectedItem = this.selectedItem;
        Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
        // The checked id comes from the binding's group rather than the checkedId argument, and
        // the lookup runs on the group that fired the event. If nothing is checked the id is -1,
        // the lookup finds no view and the not-null check below throws.
        View view = radioGroup.findViewById(binding.radioGroup.getCheckedRadioButtonId());
        Intrinsics.checkNotNullExpressionValue(view, "group.findViewById(mBind\u2026oup.checkedRadioButtonId)");
        buttonView.element = view;
        // The cast requires the found child to be a RadioButton. Its visible label becomes the
        // answer string, so a button showing "Yes" stores "Yes".
        String answer = ((RadioButton) view).getText().toString();
        selectedItem.element = answer;
        questionModel.setAnswer(answer);
        ConstraintLayout constraintLayout = binding.contentLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "mBinding.ct7ConstLayAnswerView");
        // Runs after setAnswer, so the edited marker is applied using the updated model.
        QuestionBinder.markAnswerEdited(constraintLayout, questionModel);
    }
}
