package app.callbacks

import com.talvatec.data.QuestionModel

/**
 * Told after the answer of a question was changed in its row (QuestionBinder.answerCallback).
 */
interface AnswerCallback {
    fun onAnswerChanged(queModel: QuestionModel)
}
