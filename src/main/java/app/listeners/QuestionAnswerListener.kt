package app.listeners

import com.talvatec.data.QuestionModel

/**
 * Told when a question of the form got an answer from another screen or dialog: the screen
 * updates its answer state and shows [question] again.
 */
interface QuestionAnswerListener {
    fun onQuestionAnswered(question: QuestionModel?)
}
