/*
 * When the answer field loses focus, reports the question and its input to QuestionBinder's edit
 * callback if one is set; in answer-edit mode it also marks the answer as edited and swaps the
 * field's background.
 */
package app.questions

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.QuestionFormBinding
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class SaIdFocusListener(
    private val context: Context,
    private val binding: QuestionFormBinding,
    private val question: QuestionModel
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            QuestionBinder.editActionCallback?.onQuestionConfirmed(question, binding.answerInput)
            if (QuestionBinder.isAnswerEditMode) {
                question.answerEdited = true
                binding.answerInput.background = ContextCompat.getDrawable(context,
                    R.drawable.drawable_edittext_advancesearch
                )
            }
        }
    }
}
