package app.callbacks

import androidx.appcompat.widget.AppCompatEditText
import com.talvatec.data.QuestionModel

/**
 * Saves a typed answer when its field is done (Done key or focus lost): [text] is the field holding the answer of
 * [queModel]. The same screen also checks ID numbers typed into such fields.
 */
interface AnswerSaveListener : SaIdValidator {
    fun onQuestionConfirmed(queModel: QuestionModel, text: AppCompatEditText?)
}
