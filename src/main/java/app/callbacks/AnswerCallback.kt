package app.callbacks

import com.talvatec.data.QuestionModel

/**
 * Told when the answer of [queModel] changed through an option (a tag, a chip, a radio): the
 * screen redraws the question.
 */
interface AnswerCallback {
    fun refreshQuestion(queModel: QuestionModel)
}
