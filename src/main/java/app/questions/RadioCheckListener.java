/*
 * Checked-change listener for a radio-group question. It finds the button now checked in the
 * binding's radio group, stores that view and its text in the two ObjectRef holders, sets the text
 * as the question's answer, and has QuestionBinder mark the answer as edited on the radio group.
 * The holders are passed in at construction, so their creator sees the latest checked button and
 * text.
 */
package app.questions;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.databinding.QuestionRadioBinding2;

import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
  public final ObjectRef buttonView;

  public final QuestionRadioBinding2 binding;

  public final QuestionModel question;

  public final Context context;

  public final ObjectRef selectedItem;

  public RadioCheckListener(ObjectRef buttonView, QuestionRadioBinding2 binding, QuestionModel question, Context context, ObjectRef selectedItem) {
    this.buttonView = buttonView;
    this.binding = binding;
    this.question = question;
    this.context = context;
    this.selectedItem = selectedItem;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    ObjectRef buttonView = this.buttonView;
      Intrinsics.checkNotNullParameter(buttonView, "$buttonView");
      QuestionRadioBinding2 mBinding = binding;
      Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
      QuestionModel queModel = question;
      Intrinsics.checkNotNullParameter(queModel, "$queModel");
      Intrinsics.checkNotNullParameter(context, "$context");
      ObjectRef selectedItem = this.selectedItem;
      Intrinsics.checkNotNullParameter(selectedItem, "$selectedItem");
      RadioGroup ctRespRadioGroupTwo = mBinding.radioGroup;
      // The id comes from the binding's radio group rather than from checkedId, and the lookup
      // runs in the group passed to the callback. When no button is checked the id is -1,
      // findViewById returns null, and the next check throws NullPointerException.
      View checkedView = group.findViewById(ctRespRadioGroupTwo.getCheckedRadioButtonId());
      Intrinsics.checkNotNullExpressionValue(checkedView, "group.findViewById(mBind\u2026oup.checkedRadioButtonId)");
      buttonView.element = checkedView;
      // The cast assumes the checked view is a RadioButton.
      String disText = ((RadioButton) checkedView).getText().toString();
      selectedItem.element = disText;
      queModel.setAnswer(disText);
      QuestionBinder binder = QuestionBinder.INSTANCE;
      QuestionBinder.markAnswerEdited(ctRespRadioGroupTwo, queModel);
  }
}
