package app.callbacks

import com.talvatec.data.QuestionModel

/**
 * Told when the answer of [questionModel] was changed from an upload or picker row.
 */
interface QuestionChangeListener {
    fun onQuestionChanged(questionModel: QuestionModel)
}
