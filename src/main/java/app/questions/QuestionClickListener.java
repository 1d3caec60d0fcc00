/*
 * Click listener for a question status row. It checks the captured binding and question, tells the
 * image callback held by QuestionBinder, if one is set, that the question was selected, and then
 * has QuestionBinder mark the answer as edited on the binding's right label. Kind 0 and every
 * other kind run the same steps and differ only in the null-check messages.
 */
package app.questions;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.databinding.QuestionStatusBinding;
import app.callbacks.QuestionCallback;

import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionClickListener implements View.OnClickListener {
  public final int kind;

  public final QuestionStatusBinding binding;

  public final QuestionModel question;

  public QuestionClickListener(QuestionStatusBinding binding, QuestionModel question, int kind) {
    this.kind = kind;
    this.binding = binding;
    this.question = question;
  }

  @Override
  public final void onClick(View view) {
    int index = kind;
    QuestionModel queModel = question;
    QuestionStatusBinding mBinding = binding;
    AppCompatTextView valueText;
    QuestionCallback callback;
    QuestionBinder binder;
    switch (index) {
    case 0:
      Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
      Intrinsics.checkNotNullParameter(queModel, "$queModel");
      valueText = mBinding.labelRight;
      Intrinsics.checkNotNullExpressionValue(valueText, "mBinding.ct26TxtValue");

      // The callback is read from a static field at click time. When it is null the call is
      // skipped, but markAnswerEdited still runs.
      callback = QuestionBinder.imageCallback;
      if (callback != null) {
        callback.onQuestionSelected(queModel);
      }

      binder = QuestionBinder.INSTANCE;
      QuestionBinder.markAnswerEdited(valueText, queModel);
      break;
    default:
      Intrinsics.checkNotNullParameter(mBinding, "$binding");
      Intrinsics.checkNotNullParameter(queModel, "$queModel");
      valueText = mBinding.labelRight;
      Intrinsics.checkNotNullExpressionValue(valueText, "binding.ct26TxtValue");

      callback = QuestionBinder.imageCallback;
      if (callback != null) {
        callback.onQuestionSelected(queModel);
      }

      binder = QuestionBinder.INSTANCE;
      QuestionBinder.markAnswerEdited(valueText, queModel);
      break;
    }
  }
}
