package app.callbacks

import com.talvatec.data.QuestionModel

/**
 * Told when the user opens a date or time picker of [question], before the picker shows.
 */
interface QuestionChangeListener {
    fun onQuestionChanged(question: QuestionModel)
}
