package app.questions

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.ActionRowBinding
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

/**
 * Focus of a text field of an action row: when focus leaves it, the text is saved through the shared callback, if one is set. In answer
 * edit mode the answer is also marked edited and the field gets the edited background.
 */
class RowFocusListener(
    private val context: Context,
    private val binding: ActionRowBinding,
    private val question: QuestionModel
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            QuestionBinder.editActionCallback?.onQuestionConfirmed(question, binding.editText)
            if (QuestionBinder.isAnswerEditMode) {
                question.isAnswerEdited = true
                binding.editText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }
    }
}
