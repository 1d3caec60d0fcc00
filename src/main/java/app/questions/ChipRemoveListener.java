/*
 * Click handler that removes its chip from the binding's option group and drops the chip's text
 * from the selection list. It then stores the remaining entries on the question as a comma-joined
 * answer, and asks the answer callback held by QuestionBinder, if one is set, to refresh that
 * question.
 */
package app.questions;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.talvatec.data.QuestionModel;

import java.util.ArrayList;

import app.databinding.QuestionBinding3;
import app.callbacks.AnswerCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ChipRemoveListener implements View.OnClickListener {
  public final QuestionBinding3 binding;

  public final Chip chip;

  public final ArrayList<String> selected;

  public final String text;

  public final QuestionModel question;

  public ChipRemoveListener(QuestionBinding3 binding, Chip chip, ArrayList<String> selected, String text, QuestionModel question) {
    this.binding = binding;
    this.chip = chip;
    this.selected = selected;
    this.text = text;
    this.question = question;
  }

  @Override
  public final void onClick(View removeChip) {
    QuestionBinding3 mBinding = binding;
      Intrinsics.checkNotNullParameter(mBinding, "$binding");
      Chip chip = this.chip;
      Intrinsics.checkNotNullParameter(chip, "$chip");
      ArrayList<String> resList = selected;
      Intrinsics.checkNotNullParameter(resList, "$resList");
      String str = text;
      Intrinsics.checkNotNullParameter(str, "$str");
      QuestionModel queModel = question;
      Intrinsics.checkNotNullParameter(queModel, "$queModel");
      mBinding.optionGroup.removeView(chip);
      // ArrayList.remove(Object) drops only the first equal entry. The list is the one passed in
      // at construction, so anyone else holding it sees the removal.
      resList.remove(str);
      // Example: [A, B, C] with B removed becomes "A,C", and an empty list gives an empty answer.
      // The -1 limit means no truncation.
      queModel.setAnswer(kotlin.collections.CollectionsKt.joinToString(resList, ",", "", "", -1, "...", null));

      AnswerCallback answerCallback = QuestionBinder.answerCallback;
      if (answerCallback != null) {
        answerCallback.refreshQuestion(queModel);
      }

  }
}
