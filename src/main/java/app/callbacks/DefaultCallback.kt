package app.callbacks

/**
 * Type of QuestionBinder.defaultHandler, the screen's fallback handler. No member of it is called yet.
 */
interface DefaultCallback
