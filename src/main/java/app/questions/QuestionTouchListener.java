/*
 * Touch listener that, when a touch is released, passes the question's id, the binding's options
 * FlowLayout and the question itself to the selection callback held by QuestionBinder, if one is
 * set.
 */
package app.questions;

import android.view.MotionEvent;
import android.view.View;

import app.databinding.QuestionBinding2;
import app.listener.AttachmentActionListener;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionTouchListener implements View.OnTouchListener {
  public final QuestionModel question;

  public final QuestionBinding2 binding;

  public QuestionTouchListener(QuestionModel question, QuestionBinding2 binding) {
    this.question = question;
    this.binding = binding;
  }

  @Override
  public final boolean onTouch(View onTouch, MotionEvent event) {
    QuestionModel queModel = question;
      Intrinsics.checkNotNullParameter(queModel, "$queModel");
      QuestionBinding2 mBinding = binding;
      Intrinsics.checkNotNullParameter(mBinding, "$mBinding");
      // Action 1 is MotionEvent.ACTION_UP, so down and move events reach no callback.
      if (event.getAction() == 1) {
        AttachmentActionListener selectionCallback = QuestionBinder.selectionCallback;
        if (selectionCallback != null) {
          int questionId = queModel.getQuestionId();
          FlowLayout ct17FlowLayout = mBinding.optionsLayout;
          Intrinsics.checkNotNullExpressionValue(ct17FlowLayout, "mBinding.ct17FlowLayout");
          selectionCallback.onAttachmentClick(questionId, ct17FlowLayout, queModel);
        }
      }

      // Returning true consumes every event, including down and move, so the view's own touch and
      // click handling never sees them.
      return true;
  }
}
