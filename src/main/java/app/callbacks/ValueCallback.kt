package app.callbacks

/**
 * Type of QuestionBinder.valueCallback, a screen registered to hear about question values. No member of it is
 * called yet.
 */
interface ValueCallback
