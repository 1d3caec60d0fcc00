package app.listeners

/**
 * Told when the questions shown in the list changed, so the list redraws them all.
 */
interface QuestionClickListener {
    fun refreshAdapter()
}
