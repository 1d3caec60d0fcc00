/*
 * Stores a radio-plus-text answer whenever the selected radio button changes. The chosen button
 * and its trimmed label are written into two ObjectRef boxes passed in by the creator. The creator
 * holds the same boxes and so sees the latest selection. The question's answer is set to the
 * label, a '~', and the current input text.
 */
package app.question;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talvatec.data.QuestionModel;

import app.databinding.QuestionInputBinding4;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class RadioAnswerListener implements RadioGroup.OnCheckedChangeListener {
    public final Ref.ObjectRef buttonView;
    public final QuestionInputBinding4 mBinding;
    public final Ref.ObjectRef selectedItem;
    public final QuestionModel queModel;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Ref.ObjectRef buttonView = this.buttonView;
        Intrinsics.checkNotNullParameter(buttonView, "$buttonView");
        QuestionInputBinding4 queInputBinding = this.mBinding;
        Intrinsics.checkNotNullParameter(queInputBinding, "$mBinding");
        Ref.ObjectRef selectedItem = this.selectedItem;
        Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
        QuestionModel questionModel = this.queModel;
        Intrinsics.checkNotNullParameter(questionModel, "$queModel");
        // Looks up the view by the binding's checked id rather than checkedId and casts it to
        // RadioButton. buttonView.element and selectedItem.element are overwritten on every change.
        View view = group.findViewById(queInputBinding.radioGroup.getCheckedRadioButtonId());
        Intrinsics.checkNotNullExpressionValue(view, "group.findViewById(mBind…oup.checkedRadioButtonId)");
        buttonView.element = view;
        selectedItem.element = kotlin.text.StringsKt.trim((CharSequence) ((RadioButton) view).getText().toString()).toString();
        // For example, label " Other " with input "car" gives "Other~car"; an empty input still
        // leaves the trailing '~'.
        questionModel.setAnswer(((String) selectedItem.element) + '~' + queInputBinding.inputText.getText());
    }

    public RadioAnswerListener(Ref.ObjectRef buttonView, QuestionInputBinding4 queInputBinding, Ref.ObjectRef selectedItem, QuestionModel questionModel) {
        this.queModel = questionModel;
        this.mBinding = queInputBinding;
        this.buttonView = buttonView;
        this.selectedItem = selectedItem;
    }
}
