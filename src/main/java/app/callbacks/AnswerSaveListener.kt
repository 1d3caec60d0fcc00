package app.callbacks

import androidx.appcompat.widget.AppCompatEditText
import com.talvatec.data.QuestionModel

/**
 * Told when the user has finished typing an answer (the Done key, or the field losing focus):
 * the screen stores the answer of [queModel] typed in [text].
 */
interface AnswerSaveListener {
    fun onQuestionConfirmed(queModel: QuestionModel, text: AppCompatEditText?)
}
