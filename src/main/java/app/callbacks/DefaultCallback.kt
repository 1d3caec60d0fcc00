package app.callbacks

/**
 * QuestionBinder.defaultHandler: told when an answer was shortened to its maximum length or
 * cleared (AnswerClickListener), so the screen can refresh.
 */
interface DefaultCallback {
    fun onAction()
}
