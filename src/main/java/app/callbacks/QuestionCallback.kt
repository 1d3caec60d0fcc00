package app.callbacks

import com.talvatec.data.QuestionModel

/**
 * Told when the user picks a question whose answer opens another screen (a selection list, a contact picker...).
 */
interface QuestionCallback {
    fun onQuestionSelected(queModel: QuestionModel)
}
