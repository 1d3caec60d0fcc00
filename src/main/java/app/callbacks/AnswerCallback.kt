package app.callbacks

import com.talvatec.data.QuestionModel

/**
 * Told after the answer of [queModel] changed from a tap on one of its options, so the screen can refresh it.
 */
interface AnswerCallback {
    fun refreshQuestion(queModel: QuestionModel)
}
