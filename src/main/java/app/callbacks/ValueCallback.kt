package app.callbacks

/**
 * The screen's value callback kept by QuestionBinder (QuestionBinder.valueCallback). No binder
 * calls it yet, so it declares no members.
 */
interface ValueCallback
