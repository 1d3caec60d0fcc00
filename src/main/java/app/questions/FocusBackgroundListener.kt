/*
 * When the answer text loses focus in QuestionBinder's answer-edit mode, flags the text question's
 * answer as edited and restyles the field.
 */
package app.questions

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.databinding.TextQuestionBinding
import com.talvatec.data.QuestionModel
import com.talvatec.mia.R

class FocusBackgroundListener(
    private val context: Context,
    private val binding: app.databinding.TextQuestionBinding,
    private val question: QuestionModel?
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (QuestionBinder.isAnswerEditMode) {
                // The question is nullable but asserted non-null here, so a null question throws
                // on focus loss in edit mode.
                question!!.setAnswerEdited(true)
                binding.answerText.background = ContextCompat.getDrawable(context, R.drawable.drawable_edittext_advancesearch)
            }
        }
    }
}
