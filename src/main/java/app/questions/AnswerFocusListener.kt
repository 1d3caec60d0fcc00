/*
 * Flags a question's answer as edited and gives its answer input the advanced-search edit-text
 * background when that input loses focus during answer-edit mode.
 */
package app.questions

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.QuestionEditBinding
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class AnswerFocusListener(
    private val context: Context,
    private val binding: QuestionEditBinding, private val question: QuestionModel
) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // The mode comes from the shared QuestionBinder flag, so gaining focus or losing it
            // outside edit mode changes nothing.
            if (QuestionBinder.isAnswerEditMode) {
                question.setAnswerEdited(true)
                binding.answerInput
                    .background = ContextCompat.getDrawable(
                    context,
                    R.drawable.drawable_edittext_advancesearch
                )
            }
        }
    }
}
